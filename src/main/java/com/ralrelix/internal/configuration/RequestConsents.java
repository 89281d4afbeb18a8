package com.ralrelix.internal.configuration;

/**
 * The user's consents as the SDK sends them to its server; null where the user has not answered.
 */
public class RequestConsents {
    private Boolean places;

    public void setPlaces(Boolean places) {
        this.places = places;
    }
}
