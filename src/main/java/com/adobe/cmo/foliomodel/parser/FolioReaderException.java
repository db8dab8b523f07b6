/*
 * Wraps a parse failure as a ViewerException whose code is always PARSE_ERROR, keeping the message
 * and cause.
 */
package com.adobe.cmo.foliomodel.parser;

import com.adobe.cmo.ViewerException;
import com.adobe.cmo.ViewerExceptionCode;

public class FolioReaderException extends ViewerException
{
    private static final long serialVersionUID = 1L;

    public FolioReaderException(String msg, Throwable t)
    {
        super(ViewerExceptionCode.PARSE_ERROR, msg, t);
    }
}
