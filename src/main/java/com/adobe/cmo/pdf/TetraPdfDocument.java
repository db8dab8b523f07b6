package com.adobe.cmo.pdf;

/**
 * A document of the Reader-based library.
 */
public class TetraPdfDocument extends PdfDocument
{
    final TetraPdfLibrary _library;
    final String _path;

    public TetraPdfDocument(TetraPdfLibrary library, String path)
    {
        _library = library;
        _path = path;
    }
}
