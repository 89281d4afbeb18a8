package com.vallario.domain.entities.config;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

/**
 * One device configuration: its ID ("AppConfig", "GiftCardConfig", "loyalty" ...) and its
 * configuration object, which the repository reads into the matching configuration class.
 */
public class ConfigurationsItem {
    @SerializedName("ID")
    private String iD;
    @SerializedName("configuration")
    private JsonElement configuration;

    public String getID() {
        return iD;
    }
}
