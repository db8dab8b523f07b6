/*
 * Abstract base for the viewer's checked exceptions, each carrying a ViewerExceptionCode and a
 * temporary flag that defaults to false.
 */
package com.adobe.cmo;

public abstract class ViewerException extends Exception {

    private static final long serialVersionUID = 1L;

    public boolean temporary = false;
    private final ViewerExceptionCode _errorCode;

    public ViewerException(ViewerExceptionCode code, String msg) {
        // The code is appended by its enum name, not its number: code NOT_FOUND with msg "Missing"
        // gives "Missing (Code NOT_FOUND)".
        super(msg + " (Code " + code + ")");
        _errorCode = code;
    }

    public ViewerException(ViewerExceptionCode code, String msg, Throwable t) {
        super(msg + " (Code " + code + ")", t);
        _errorCode = code;
    }

    public ViewerException(ViewerExceptionCode code, String msg, Throwable t, boolean temporary) {
        super(msg + " (Code " + code + ")", t);
        _errorCode = code;
        this.temporary = temporary;
    }

    public ViewerException(ViewerExceptionCode code, String msg, boolean temporary) {
        super(msg + " (Code " + code + ")");
        _errorCode = code;
        this.temporary = temporary;
    }

    public ViewerExceptionCode getErrorCode() {
        return _errorCode;
    }

    public String getUserFacingErrorMessage() {
        // Returns null here; subclasses may override it to supply text for the user.
        return null;
    }

}
