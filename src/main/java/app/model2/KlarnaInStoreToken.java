package app.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The code a customer shows to pay in store with Klarna.
 */
public class KlarnaInStoreToken {
    @Expose
    @SerializedName("code")
    private String value;

    public String getValue() {
        return value;
    }
}
