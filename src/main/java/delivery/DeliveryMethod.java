package delivery;

import app.giftcard.Money2;

/**
 * A delivery method as the delivery option lists show it: its name, description and price, and
 * for an expedited method whether it takes a note for the driver and how long that note may be.
 */
public interface DeliveryMethod {
    String id();

    String name();

    String description();

    Money2 price();

    /**
     * The expedited delivery details, null for a method that is not expedited.
     */
    Object expedited();

    boolean getAcceptsDeliveryNote();

    Integer maxNotesLength();
}
