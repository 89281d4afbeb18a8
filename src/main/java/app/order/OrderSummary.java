/*
 * Describes an order by its id. It points at the billing address, customer and delivery address
 * through id-only references and holds the chosen delivery slot, all mapped by Gson with no
 * accessors.
 */
package app.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderSummary {

    @SerializedName("billingAddress")
    @Expose
    private IdentifiedRef billingAddress;
    @SerializedName("customer")
    @Expose
    private IdentifiedRef customer;
    @SerializedName("delivery")
    @Expose
    private DeliverySlot2 delivery;
    @SerializedName("deliveryAddress")
    @Expose
    private IdentifiedRef deliveryAddress;
    @SerializedName("id")
    @Expose
    private String id;

}
