package com.jd.vallario.ui.payment;

/**
 * Declares no methods; it only marks the types that implement it.
 */
public interface Redirectable {
}
