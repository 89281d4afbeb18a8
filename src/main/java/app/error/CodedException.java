/*
 * Unchecked base exception that carries an integer error code, fixed at construction because its
 * only setter is private.
 */
package app.error;

public abstract class CodedException extends RuntimeException {

    private static final long serialVersionUID = -6632599877015588781L;

    private int errorCode;

    public CodedException(int errorCode, String message) {
        super(message);
        setErrorCode(errorCode);
    }

    private void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }


}
