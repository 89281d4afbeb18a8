package com.jd.vallario;

/**
 * ViewModelInjectorBase is implemented, not extended, so it must be an interface.
 */
public abstract class ServiceInjectorBase implements ViewModelInjectorBase,
    ov.a_2.a_3,
    dagger.hilt.android.internal.managers.b_2.b_3,
    tv.a_2 {
}
