package com.jd.vallario;

/**
 * Abstract and empty; a concrete subclass implements all three interfaces.
 */
public abstract class ReceiverInjectorBase implements nv.e_2,
    rv.c_2.b_2,
    tv.a_2 {
}
