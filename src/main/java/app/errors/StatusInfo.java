/*
 * Holds a numeric status code and a message, both set once in the constructor.
 */
package app.errors;

public class StatusInfo{
    private int code;
    private String message;

    public StatusInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }
}
