/*
 * Holds an information page reference from the keys "ID" and "id"; getID returns only the value
 * from "ID".
 */
package app.order;

import com.google.gson.annotations.SerializedName;

public class InformationPage {

    @SerializedName("ID")
    private String iD;
    @SerializedName("id")
    private String id;

    public String getID() {
        return iD;
    }
}
