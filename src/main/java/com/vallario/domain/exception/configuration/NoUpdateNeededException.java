/*
 * Sibling of ConfigurationException, not a subtype, so catching that class does not match it.
 */
package com.vallario.domain.exception.configuration;

import com.vallario.domain.exception.BaseException;

public class NoUpdateNeededException extends BaseException {
   public NoUpdateNeededException() {}
}
