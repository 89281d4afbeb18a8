/*
 * Holds an error type string and a message of any JSON shape, both read by Gson.
 */
package app.order;

import com.google.gson.annotations.SerializedName;

public class ErrorInfo {

    @SerializedName("message")
    private Object message;
    @SerializedName("type")
    private String type;
}
