/*
 * firstBrokenRule, called by PasswordValidator, checks the rules in order from LENGTH to
 * REPEATED_CHARACTER and returns at the first one that fails. A password that breaks several rules
 * therefore gets only one code, and one message. NONE (0) means that no rule was broken or that
 * there is no config. getErrorMessage turns a code into a string resource.
 */
package password;

import android.content.Context;

import com.size.R;
import com.vallario.domain.entities.config.password.PasswordConfig;
import com.vallario.domain.entities.config.password.RequiredEnum;

/**
 * The store's password rules: which one a password breaks first, and the message for each. A rule
 * counts only when the config has it and marks it required.
 */
public final class PasswordRules {
    public static final int NONE = 0;
    public static final int LENGTH = 1;
    public static final int LETTERS = 2;
    public static final int LOWER_CASE = 3;
    public static final int UPPER_CASE = 4;
    public static final int NUMBERS = 5;
    public static final int SPECIAL_CHARACTERS = 6;
    public static final int WHITE_SPACE = 7;
    public static final int REPEATED_CHARACTER = 8;

    private PasswordRules() {
    }

    /**
     * password must not be null; PasswordValidator passes "" in place of null.
     */
    static int firstBrokenRule(PasswordConfig config, String password) {
        if (config == null) {
            return NONE;
        }
        // A maxCount of 0 or less sets no upper bound. For example, with minCount 8 and maxCount
        // 0, "abc" has length 3, which is less than 8, so the result is LENGTH.
        if (config.getLength() != null && config.getLength().getRequired() == RequiredEnum.YES
                && (password.length() < config.getLength().getMinCount()
                || (config.getLength().getMaxCount() > 0 && password.length() > config.getLength().getMaxCount()))) {
            return LENGTH;
        }
        if (config.getAlphabetical() != null && config.getAlphabetical().getRequired() == RequiredEnum.YES
                && count(password, "[A-Za-z]") < Math.max(1, config.getAlphabetical().getMinCount())) {
            return LETTERS;
        }
        if (config.getLowerCaseAlphabetical() != null && config.getLowerCaseAlphabetical().getRequired() == RequiredEnum.YES
                && count(password, "[a-z]") < Math.max(1, config.getLowerCaseAlphabetical().getMinCount())) {
            return LOWER_CASE;
        }
        if (config.getUpperCaseAlphabetical() != null && config.getUpperCaseAlphabetical().getRequired() == RequiredEnum.YES
                && count(password, "[A-Z]") < Math.max(1, config.getUpperCaseAlphabetical().getMinCount())) {
            return UPPER_CASE;
        }
        if (config.getNumerical() != null && config.getNumerical().getRequired() == RequiredEnum.YES
                && count(password, "[0-9]") < Math.max(1, config.getNumerical().getMinCount())) {
            return NUMBERS;
        }
        if (config.getSpecialCharacters() != null && config.getSpecialCharacters().getRequired() == RequiredEnum.YES
                && count(password, "[^A-Za-z0-9\\s]") < Math.max(1, config.getSpecialCharacters().getMinCount())) {
            return SPECIAL_CHARACTERS;
        }
        if (config.getNoWhiteSpaces() != null && config.getNoWhiteSpaces().getRequired() == RequiredEnum.YES
                && count(password, "\\s") > 0) {
            return WHITE_SPACE;
        }
        if (config.getNoSameCharacterRepeatedConsecutively() != null
                && config.getNoSameCharacterRepeatedConsecutively().getRequired() == RequiredEnum.YES
                && password.matches(".*(.)\\1.*")) {
            return REPEATED_CHARACTER;
        }
        return NONE;
    }

    private static int count(String password, String characterClass) {
        // count removes every match and measures the lost length. For example, "Ab1!" with
        // [A-Za-z] gives 4 - 2 = 2.
        return password.length() - password.replaceAll(characterClass, "").length();
    }

    /**
     * The message for a rule number that PasswordValidator reported.
     */
    public static String getErrorMessage(Context context, PasswordConfig config, int errorCode) {
        switch (errorCode) {
            case LENGTH:
                // This reads the length rule from config, so config and its length rule must be
                // non-null. That holds for a code that firstBrokenRule returned for the same
                // config.
                return context.getString(R.string.password_rule_length, config.getLength().getMinCount());
            case LETTERS:
                return context.getString(R.string.password_rule_letters);
            case LOWER_CASE:
                return context.getString(R.string.password_rule_lower_case);
            case UPPER_CASE:
                return context.getString(R.string.password_rule_upper_case);
            case NUMBERS:
                return context.getString(R.string.password_rule_numbers);
            case SPECIAL_CHARACTERS:
                return context.getString(R.string.password_rule_special_characters);
            case WHITE_SPACE:
                return context.getString(R.string.password_rule_white_space);
            case REPEATED_CHARACTER:
                return context.getString(R.string.password_rule_repeated_character);
            // NONE and unknown codes fall here and get the general invalid-password text.
            default:
                return context.getString(R.string.customer_create_password_invalid);
        }
    }
}
