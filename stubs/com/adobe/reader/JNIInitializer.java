// Stand-in for the PDF reader engine's native loader: nothing native to load here.
package com.adobe.reader;

public class JNIInitializer
{
    public static boolean ensureInit(String path)
    {
        return true;
    }
}
