/*
 * Stores the rule that PasswordConfig reads from its "noSameCharacterRepeatedConsecutively" key,
 * with the same four fields as the other rules: counts, a regex and a required setting. Nothing
 * here checks a password or compiles the regex.
 */
package com.vallario.domain.entities.config.password;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class NoSameCharacterRepeatedConsecutively {

    /**
     * The counts default to 0 when absent, and their bounds are not checked against each other.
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
        return "NoSameCharacterRepeatedConsecutively{regex = \'" + this.regex + "\',minCount = \'" + this.minCount + "\',maxCount = \'" + this.maxCount + "\',required = \'" + this.required + "\'}";
    }
}
