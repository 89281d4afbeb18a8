package com.vallario.domain.entities.config.password;

/**
 * Whether a password rule of the password config must be met.
 */
public enum RequiredEnum {
    YES,
    NO
}
