/*
 * Checks that a character sequence's length lies within a LengthRule's bounds, both inclusive.
 * initialize must run first: it checks the rule, copies min and max and resolves the message
 * getMessage returns.
 */
package app.validation2;

import app.validate.Validator;

import app.errors.ValidationException;

import app.rules.LengthRule;

import app.messages.MessageResolver;

import app.checks.Preconditions;

/**
 * Until initialize runs, both bounds stay 0, so only an empty value passes.
 */
public class StringLengthValidator implements Validator<LengthRule, CharSequence> {

    public int minLength;
    public int maxLength;
    public String message;

    @Override
    public void initialize(String defaultMessage, LengthRule rule) throws ValidationException {
        Preconditions.checkRule(rule);
        minLength = rule.min();
        maxLength = rule.max();
        message = MessageResolver.resolveMessage(rule, defaultMessage);
    }

    @Override
    public boolean isValid(CharSequence value) {
        // A null value passes; bounds apply only to non-null values. Example: bounds 2 to 5 accept
        // "abcde" and reject "abcdef".
        if (value == null) {
            return true;
        }

        int length = value.length();
        return length >= minLength && length <= maxLength;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
