/*
 * Holds a delivery method reference read from the keys "ID" and "id", each into its own field.
 */
package app.order;

import com.google.gson.annotations.SerializedName;

public class DeliveryMethodRef {

    @SerializedName("ID")
    private String iD;
    @SerializedName("id")
    private String id;
}
