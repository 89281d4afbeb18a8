/*
 * Gathers the eight password rules that Gson reads from the password configuration JSON, one field
 * per rule key, each with its own counts, regex and required setting. It only stores and returns
 * the rule objects, and no method here combines them or checks a password. A rule whose key is
 * absent from the JSON stays null, so each getter can return null.
 */
package com.vallario.domain.entities.config.password;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class PasswordConfig {

    /**
     * Field declaration order sets the order in which toString prints the rules, which differs
     * from the alphabetical order of the getters.
     */
    @SerializedName("noSameCharacterRepeatedConsecutively")
    @Expose
    private NoSameCharacterRepeatedConsecutively noSameCharacterRepeatedConsecutively;

    @SerializedName("numerical")
    @Expose
    private Numerical numerical;

    @SerializedName("alphabetical")
    @Expose
    private Alphabetical alphabetical;

    @SerializedName("upperCaseAlphabetical")
    @Expose
    private UpperCaseAlphabetical upperCaseAlphabetical;

    @SerializedName("length")
    @Expose
    private Length length;

    @SerializedName("specialCharacters")
    @Expose
    private SpecialCharacters specialCharacters;

    @SerializedName("lowerCaseAlphabetical")
    @Expose
    private LowerCaseAlphabetical lowerCaseAlphabetical;

    @SerializedName("noWhiteSpaces")
    @Expose
    private NoWhiteSpaces noWhiteSpaces;

    /**
     * Getters return the stored rule objects themselves, so changing a returned rule through its
     * setters changes this configuration.
     */
    public final Alphabetical getAlphabetical() {
        return this.alphabetical;
    }

    public final Length getLength() {
        return this.length;
    }

    public final LowerCaseAlphabetical getLowerCaseAlphabetical() {
        return this.lowerCaseAlphabetical;
    }

    public final NoSameCharacterRepeatedConsecutively getNoSameCharacterRepeatedConsecutively() {
        return this.noSameCharacterRepeatedConsecutively;
    }

    public final NoWhiteSpaces getNoWhiteSpaces() {
        return this.noWhiteSpaces;
    }

    public final Numerical getNumerical() {
        return this.numerical;
    }

    public final SpecialCharacters getSpecialCharacters() {
        return this.specialCharacters;
    }

    public final UpperCaseAlphabetical getUpperCaseAlphabetical() {
        return this.upperCaseAlphabetical;
    }

    /**
     * Setters replace a rule outright and accept null, leaving that rule as it would be had its
     * key been absent.
     */
    public final void setAlphabetical(Alphabetical mAlphabetical) {
        this.alphabetical = mAlphabetical;
    }

    public final void setLength(Length mLength) {
        this.length = mLength;
    }

    public final void setLowerCaseAlphabetical(LowerCaseAlphabetical nLowerCaseAlphabetical) {
        this.lowerCaseAlphabetical = nLowerCaseAlphabetical;
    }

    public final void setNoSameCharacterRepeatedConsecutively(NoSameCharacterRepeatedConsecutively mNoSameCharacterRepeatedConsecutively) {
        this.noSameCharacterRepeatedConsecutively = mNoSameCharacterRepeatedConsecutively;
    }

    public final void setNoWhiteSpaces(NoWhiteSpaces mNoWhiteSpaces) {
        this.noWhiteSpaces = mNoWhiteSpaces;
    }

    public final void setNumerical(Numerical mNumerical) {
        this.numerical = mNumerical;
    }

    public final void setSpecialCharacters(SpecialCharacters mSpecialCharacters) {
        this.specialCharacters = mSpecialCharacters;
    }

    public final void setUpperCaseAlphabetical(UpperCaseAlphabetical mUpperCaseAlphabetical) {
        this.upperCaseAlphabetical = mUpperCaseAlphabetical;
    }

    /**
     * Each rule is appended through its own toString, giving nested braces such as length =
     * 'Length{regex = ...}', and a null rule prints as 'null' through Java string concatenation.
     */
    public String toString() {
        return "PasswordConfig{noSameCharacterRepeatedConsecutively = \'" + this.noSameCharacterRepeatedConsecutively + "\',numerical = \'" + this.numerical + "\',alphabetical = \'" + this.alphabetical + "\',upperCaseAlphabetical = \'" + this.upperCaseAlphabetical + "\',length = \'" + this.length + "\',specialCharacters = \'" + this.specialCharacters + "\',lowerCaseAlphabetical = \'" + this.lowerCaseAlphabetical + "\',noWhiteSpaces = \'" + this.noWhiteSpaces + "\'}";
    }
}
