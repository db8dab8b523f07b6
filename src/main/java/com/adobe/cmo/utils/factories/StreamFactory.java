/*
 * Opens files for reading through an injectable object; a missing or unreadable file throws
 * FileNotFoundException.
 */
package com.adobe.cmo.utils.factories;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

import javax.inject.Inject;

public class StreamFactory
{
    @Inject
    public StreamFactory() {}

    public FileInputStream createFileInputStream(File file) throws FileNotFoundException
    {
        return new FileInputStream(file);
    }
}
