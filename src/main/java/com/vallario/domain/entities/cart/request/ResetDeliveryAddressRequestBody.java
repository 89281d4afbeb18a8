package com.vallario.domain.entities.cart.request;

/**
 * ResetDeliveryTypeAdapter writes it as {"deliveryAddress": null}, which clears the cart's
 * delivery address.
 */
public final class ResetDeliveryAddressRequestBody {
    private String deliveryAddress;

    public String getDeliveryAddress() {
        return deliveryAddress;
    }
}
