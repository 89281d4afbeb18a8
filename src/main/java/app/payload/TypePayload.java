/*
 * Gson-serialised body whose single "type" field is set once by the constructor.
 */
package app.payload;

import com.google.gson.annotations.SerializedName;

public class TypePayload {

    @SerializedName("type")
    private String type;

    public TypePayload(String type) {
        this.type = type;

    }
}
