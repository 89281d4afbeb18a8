package com.ralrelix.protocol;

/**
 * One attribute of a place as the SDK sends it: a key and its value.
 */
public class ProtocolPlaceAttribute {
    private String key;
    private String value;

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
