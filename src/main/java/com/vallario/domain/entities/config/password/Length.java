/*
 * Holds the password rule that PasswordConfig reads from its "length" key: minimum and maximum
 * counts, a regex and a required setting. The values are stored as given, with no validation.
 */
package com.vallario.domain.entities.config.password;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Length {

    /**
     * Missing count keys leave 0, since these are primitive ints filled only when Gson finds the
     * key.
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

    /**
     * Prints every field in single quotes, so a null regex or required value appears as 'null'
     * rather than failing.
     */
    public String toString() {
        return "Length{regex = \'" + this.regex + "\',minCount = \'" + this.minCount + "\',maxCount = \'" + this.maxCount + "\',required = \'" + this.required + "\'}";
    }
}
