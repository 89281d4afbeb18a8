/*
 * Gson reads an issuer's id and name; each is null when its key is missing.
 */
package payment;

import com.google.gson.annotations.SerializedName;

public class Issuer {
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
