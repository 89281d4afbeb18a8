/*
 * Stateless BaseException subtype; construct it with no arguments.
 */
package com.vallario.domain.exception.taggstar;

import com.vallario.domain.exception.BaseException;

public class FailedToCreateOrderVisit extends BaseException {
   public FailedToCreateOrderVisit() {}
}
