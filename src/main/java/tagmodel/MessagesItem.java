package tagmodel;

import com.google.gson.annotations.SerializedName;

/**
 * One social-proof message of a visit's answer: its code (CAP, RAP, LPSP ...) and its text.
 */
public class MessagesItem {

    @SerializedName(value = "code", alternate = {"type"})
    private String code;
    @SerializedName(value = "message", alternate = {"text"})
    private String text;
    @SerializedName("productId")
    private String productId;

    public String getCode() {
        return code;
    }

    public String getText() {
        return text;
    }

    public String getProductId() {
        return productId;
    }
}
