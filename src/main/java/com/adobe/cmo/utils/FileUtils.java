package com.adobe.cmo.utils;

import java.io.File;
import java.io.FileFilter;

import javax.inject.Inject;

public class FileUtils
{
    @Inject
    public FileUtils() {}

    public File createFile(String path)
    {
        return new File(path);
    }

    public File createFile(File parent, String name)
    {
        return new File(parent, name);
    }

    /**
     * Deletes the file, or the folder with everything in it that the filter accepts (a null filter
     * accepts all). A folder that still holds something afterwards stays.
     */
    public boolean recursiveDelete(File file, FileFilter filter)
    {
        File[] children = file.listFiles(filter);
        if (children != null)
        {
            for (File child : children)
            {
                recursiveDelete(child, filter);
            }
        }
        return file.delete();
    }
}
