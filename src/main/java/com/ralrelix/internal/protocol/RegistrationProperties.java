package com.ralrelix.internal.protocol;

/**
 * The device's registration with the proximity server, as kept in the settings: the receiver UUID the server gave.
 */
public class RegistrationProperties {
    private String receiverUUID;

    public String getReceiverUUID() {
        return receiverUUID;
    }
}
