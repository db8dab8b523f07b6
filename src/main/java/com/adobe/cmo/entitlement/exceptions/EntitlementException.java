package com.adobe.cmo.entitlement.exceptions;

import com.adobe.cmo.ViewerException;
import com.adobe.cmo.ViewerExceptionCode;

/**
 * A refusal, a bad answer or no connection from the entitlement server.
 */
public class EntitlementException extends ViewerException
{
    private static final long serialVersionUID = 1L;

    public EntitlementException(ViewerExceptionCode code, String msg)
    {
        super(code, msg);
    }

    public EntitlementException(ViewerExceptionCode code, String msg, Throwable t)
    {
        super(code, msg, t);
    }
}
