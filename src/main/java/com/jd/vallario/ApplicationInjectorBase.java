package com.jd.vallario;

/**
 * Abstract and empty; a concrete subclass must implement all four interfaces.
 */
public abstract class ApplicationInjectorBase implements nv.b_2,
    dagger.hilt.android.internal.managers.a_2.a_3,
    dagger.hilt.android.internal.managers.b_2.d_2,
    tv.a_2 {
}
