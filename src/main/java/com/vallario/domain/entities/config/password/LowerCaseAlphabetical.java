/*
 * Stores the rule that PasswordConfig reads from its "lowerCaseAlphabetical" key: count bounds, a
 * regex and a required setting. The class only carries the values to callers and applies none of
 * them itself.
 */
package com.vallario.domain.entities.config.password;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class LowerCaseAlphabetical {

    @SerializedName("maxCount")
    @Expose
    private int maxCount;

    @SerializedName("minCount")
    @Expose
    private int minCount;

    @SerializedName("regex")
    @Expose
    private String regex;

    /**
     * Left null when the JSON omits the key, so callers reading getRequired must handle null as
     * well as the enum constants.
     */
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
        return "LowerCaseAlphabetical{regex = \'" + this.regex + "\',minCount = \'" + this.minCount + "\',maxCount = \'" + this.maxCount + "\',required = \'" + this.required + "\'}";
    }
}
