/*
 * Unchecked CodedException for API failures that carries an integer code and a message.
 */
package app.error;

public class ApiException extends CodedException {

    private static final long serialVersionUID = -856689149107230903L;

    public ApiException(int errorCode, String message) {
        super(errorCode, message);
    }
}
