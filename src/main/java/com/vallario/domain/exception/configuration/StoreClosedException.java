/*
 * Extends BaseException directly, so a catch of ConfigurationException does not match it.
 */
package com.vallario.domain.exception.configuration;

import com.vallario.domain.exception.BaseException;

public class StoreClosedException extends BaseException {
   public StoreClosedException() {}
}
