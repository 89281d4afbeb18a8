/*
 * Stateless checked exception, separate in type from FailedToFetchSnippets.
 */
package com.vallario.domain.exception.navigation;

import com.vallario.domain.exception.BaseException;

public class NoSnippetsFound extends BaseException {
   public NoSnippetsFound() {}
}
