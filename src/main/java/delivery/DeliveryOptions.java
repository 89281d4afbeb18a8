package delivery;

import java.util.List;

/**
 * The delivery options of a cart for a proposed address, as the delivery options call returns them.
 */
public class DeliveryOptions {
    private List<DeliveryOption> deliveryMethods;

    public List<DeliveryOption> getDeliveryMethods() {
        return deliveryMethods;
    }
}
