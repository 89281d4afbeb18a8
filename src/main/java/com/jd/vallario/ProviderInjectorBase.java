package com.jd.vallario;

import nv.f_2;

/**
 * This f_2 is nv.f_2, not the f_2 type used in ActivityInjectorBase.
 */
public abstract class ProviderInjectorBase implements f_2,
    tv.a_2 {
}
