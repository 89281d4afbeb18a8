package idealinit;

import com.google.gson.annotations.SerializedName;

public class IdealInitResponse {
    @SerializedName("ID")
    private String reference;

    public String getReference() {
        return reference;
    }
}
