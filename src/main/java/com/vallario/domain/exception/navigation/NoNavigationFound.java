/*
 * Checked BaseException subtype carrying nothing but its class.
 */
package com.vallario.domain.exception.navigation;

import com.vallario.domain.exception.BaseException;

public class NoNavigationFound extends BaseException {
   public NoNavigationFound() {}
}
