package clearpay;

import com.google.gson.annotations.SerializedName;

public class ClearPayInitResponse {
    @SerializedName("ID")
    private String reference;
    @SerializedName("email")
    private String email;

    public String getReference() {
        return reference;
    }

    public String getEmail() {
        return email;
    }
}
