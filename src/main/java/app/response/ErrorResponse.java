/*
 * Gives read access to a parsed API error body; nothing here sets the fields, so they hold
 * whatever Gson read.
 */
package app.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The error body of a failed API call: {"error": {"code": ..., "message": ...}}.
 */
public class ErrorResponse {

    @SerializedName("error")
    @Expose
    private Error error;

    /**
     * Null when the body has no error key, so check it before reading code or message.
     */
    public Error getError() {
        return error;
    }

    public static class Error {
        @SerializedName("code")
        @Expose
        private String code;
        @SerializedName("message")
        @Expose
        private String message;

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }
}
