/*
 * Extends BaseException directly; no other exception shown here extends this one.
 */
package com.vallario.domain.exception.configuration;

import com.vallario.domain.exception.BaseException;

public class ConfigurationException extends BaseException {
   public ConfigurationException() {}
}
