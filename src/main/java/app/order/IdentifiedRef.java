/*
 * Points to another record by id only, bound by Gson from key "id".
 */
package app.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IdentifiedRef {

    @SerializedName("id")
    @Expose
    private String id;
}
