/*
 * Empty abstract type that combines StoreDeliveryView's injector with Hilt's ViewComponent, so one
 * implementation serves both.
 */
package com.jd.vallario;

import com.jd.vallario.ui.customviews.checkout.StoreDeliveryView_GeneratedInjector;

public abstract class CustomViewInjectorBase implements StoreDeliveryView_GeneratedInjector,
    dagger.hilt.android.components.ViewComponent,
    dagger.hilt.internal.GeneratedComponent {
}
