/*
 * An empty BaseException subclass, separate from the similar class only by name.
 */
package com.vallario.domain.exception.payment;

import com.vallario.domain.exception.BaseException;

public class MeshCartLockCode6 extends BaseException {
   public MeshCartLockCode6() {}
}
