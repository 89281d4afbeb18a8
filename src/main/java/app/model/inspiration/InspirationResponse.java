/*
 * Gson wrapper whose "data" key holds an InspirationCollection, for responses that nest the
 * collection one level down.
 */
package app.model.inspiration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InspirationResponse {
    @SerializedName("data")
    @Expose
    private InspirationCollection data;

    public InspirationCollection getData() {
        return data;
    }

}
