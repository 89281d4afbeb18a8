package com.ralrelix.android;

import androidx.annotation.NonNull;

import com.ralrelix.proguard.Keep;

import java.util.Map;

/**
 * Request to open a pickup
 */
public class PickupRequest implements Keep
{
    /**
     * The identifier of the customer
     */
    private String customerId;

    /**
     * The identifier of the place where the pickup is to be requested
     */
    private String placeUuid;

    /**
     * Additional user-defined attributes containing information about
     * the request.
     */
    private Map<String, String> attributes;

    /**
     * Instances can only be created inside this class; builder() is the public entry point.
     */
    private PickupRequest()
    {
    }

    /**
     * Returns a PickupRequestBuilder for this PickupRequest
     *
     * @return The builder for creating a PickupRequest
     */
    public static PickupRequestBuilder builder()
    {
        // Returns a new, independent builder on every call; builders share no state.
        return new PickupRequestBuilder();
    }

    /**
     * Gets additional attributes for this PickupRequest
     *
     * @return The attributes of this PickupRequest
     */
    @NonNull
    public Map<String, String> getAttributes()
    {
        return attributes;
    }

    /**
     * Gets the customer for this PickupRequest
     *
     * @return The identifier of the customer
     */
    public String getCustomerId()
    {
        return customerId;
    }

    /**
     * Gets the uuid of the place for this PickupRequest
     *
     * @return The uuid of the place for this PickupRequest
     */
    @NonNull
    public String getPlaceUuid()
    {
        return placeUuid;
    }

    public static class PickupRequestBuilder
    {
    }
}
