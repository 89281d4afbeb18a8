package com.jd.vallario;

import com.jd.vallario.ui.customviews.checkout.StoreDeliveryView_GeneratedInjector;

/**
 * StoreDeliveryView is the only custom view injector listed here.
 */
public abstract class CustomViewInjectorBase implements StoreDeliveryView_GeneratedInjector,
    nv.d_2,
    tv.a_2 {
}
