/*
 * Extends BaseException directly and adds no fields or constructor arguments.
 */
package com.vallario.domain.exception.navigation;

import com.vallario.domain.exception.BaseException;

public class FailedToFetchSnippets extends BaseException {
   public FailedToFetchSnippets() {}
}
