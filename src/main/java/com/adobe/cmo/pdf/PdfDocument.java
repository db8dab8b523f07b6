package com.adobe.cmo.pdf;

/**
 * An open PDF document, counting the holders that asked for it.
 */
public abstract class PdfDocument
{
    int _refCount;

    public synchronized void AddRef()
    {
        _refCount++;
    }
}
