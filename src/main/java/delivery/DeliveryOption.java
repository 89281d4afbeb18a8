/*
 * A cart's delivery option, read back through getters only: there are no setters. The
 * DeliveryMethod accessors id, name, description and price return the same fields as getId,
 * getName, getDescription and getPrice, so callers of either style see the same values. isGrouped
 * is the one derived value. Every other method returns its field unchanged.
 */
package delivery;

import java.util.List;

import app.giftcard.Money2;
import app.order.DeliverySlot2;
import com.vallario.domain.entities.cart.request.TimeSlot;

/**
 * One delivery option of a cart (a delivery method, or a store for click and collect), as the
 * delivery options call returns it.
 */
public class DeliveryOption implements DeliveryMethod {
    private String id;
    private String code;
    private String methodId;
    private String deliveryMethodId;
    private String dispatchLocationId;
    private String name;
    private String title;
    private String subtitle;
    private String description;
    private Money2 price;
    private boolean store;
    private boolean requiresPostcode;
    /**
     * A raw List whose element type is not stated here; isGrouped only checks whether it is
     * present and non-empty.
     */
    private List groups;
    private DeliverySlot2 selectedSlot;
    private TimeSlot timeSlot;
    /**
     * Null for a method that is not expedited, as DeliveryMethod describes.
     */
    private Object expedited;
    private boolean acceptsDeliveryNote;
    /**
     * Boxed, so it may be null when no limit was given.
     */
    private Integer maxNotesLength;

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getMethodId() {
        return methodId;
    }

    public String getDeliveryMethodId() {
        return deliveryMethodId;
    }

    public String getDispatchLocationId() {
        return dispatchLocationId;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getDescription() {
        return description;
    }

    public Money2 getPrice() {
        return price;
    }

    public boolean isStore() {
        return store;
    }

    /**
     * An option that stands for a group of options (such as delivery slots) to choose from.
     */
    public boolean isGrouped() {
        // Both a null list and an empty list give false. For example, a list of two slot groups
        // gives true.
        return groups != null && !groups.isEmpty();
    }

    public List getGroups() {
        return groups;
    }

    public DeliverySlot2 getSelectedSlot() {
        return selectedSlot;
    }

    public boolean requiresPostcode() {
        return requiresPostcode;
    }

    /**
     * Returns the same field as getId, for callers that work through DeliveryMethod.
     */
    public String id() {
        return id;
    }

    public String name() {
        return name;
    }

    public String description() {
        return description;
    }

    public Money2 price() {
        return price;
    }

    public Object expedited() {
        return expedited;
    }

    /**
     * Follows the bean naming that the DeliveryMethod interface declares, unlike the other
     * accessors of that interface.
     */
    public boolean getAcceptsDeliveryNote() {
        return acceptsDeliveryNote;
    }

    public Integer maxNotesLength() {
        return maxNotesLength;
    }
}
