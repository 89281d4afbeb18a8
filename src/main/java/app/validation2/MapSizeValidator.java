/*
 * Checks that a map's entry count lies within a LengthRule's bounds, both inclusive. initialize
 * must run first: it checks the rule, copies min and max and resolves the message getMessage
 * returns.
 */
package app.validation2;

import app.validate.Validator;

import java.util.Map;

import app.errors.ValidationException;

import app.rules.LengthRule;

import app.messages.MessageResolver;

import app.checks.Preconditions;

/**
 * Until initialize runs, both bounds stay 0, so only an empty map passes.
 */
public class MapSizeValidator implements Validator<LengthRule, Map> {

    public int minSize;
    public int maxSize;
    public String message;

    @Override
    public void initialize(String defaultMessage, LengthRule rule) throws ValidationException {
        Preconditions.checkRule(rule);
        minSize = rule.min();
        maxSize = rule.max();
        message = MessageResolver.resolveMessage(rule, defaultMessage);
    }

    @Override
    public boolean isValid(Map value) {
        // A null map passes; bounds apply only to non-null values. Example: bounds 1 to 3 accept 3
        // entries and reject 4.
        if (value == null) {
            return true;
        }

        int size = value.size();
        return size >= minSize && size <= maxSize;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
