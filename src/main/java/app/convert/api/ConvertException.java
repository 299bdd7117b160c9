/*
 * Checked exception carrying a numeric error code alongside either a message or a wrapped cause,
 * readable through getErrorCode.
 */
package app.convert.api;

public class ConvertException extends Exception {
    public int errorCode;

    public ConvertException(int code, String msg) {
        super(msg);
        this.errorCode = code;
    }

    public ConvertException(int code, Throwable cause) {
        super(cause);
        this.errorCode = code;
    }

    public int getErrorCode() {
        return errorCode;
    }

}
