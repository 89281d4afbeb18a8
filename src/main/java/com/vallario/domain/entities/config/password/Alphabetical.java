/*
 * Describes one password rule read from JSON by Gson: a minimum and maximum count, a regex and a
 * required setting. The class only stores these values; nothing in it compiles the regex or checks
 * a password against the counts.
 */
package com.vallario.domain.entities.config.password;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Alphabetical {

    /**
     * Both counts are primitive ints, so a key missing from the JSON leaves 0, and no check keeps
     * minCount at or below maxCount.
     */
    @SerializedName("maxCount")
    @Expose
    private int maxCount;

    @SerializedName("minCount")
    @Expose
    private int minCount;

    @SerializedName("regex")
    @Expose
    private String regex;

    @SerializedName("required")
    @Expose
    private RequiredEnum required;

    public final int getMaxCount() {
        return this.maxCount;
    }

    public final int getMinCount() {
        return this.minCount;
    }

    public final String getRegex() {
        return this.regex;
    }

    public final RequiredEnum getRequired() {
        return this.required;
    }

    public final void setMaxCount(int count) {
        this.maxCount = count;
    }

    public final void setMinCount(int count) {
        this.minCount = count;
    }

    public final void setRegex(String pattern) {
        this.regex = pattern;
    }

    public final void setRequired(RequiredEnum requiredValue) {
        this.required = requiredValue;
    }

    public String toString() {
        return "Alphabetical{regex = \'" + this.regex + "\',minCount = \'" + this.minCount + "\',maxCount = \'" + this.maxCount + "\',required = \'" + this.required + "\'}";
    }
}
