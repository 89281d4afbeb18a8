package com.ralrelix.protocol.ibeacon;

/**
 * One attribute of a place, as the server sends it: a key and its value.
 */
public class Attribute {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
