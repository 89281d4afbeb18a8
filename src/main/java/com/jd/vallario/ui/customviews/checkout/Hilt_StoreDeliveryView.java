/*
 * Hilt base class for StoreDeliveryView. Its constructor injects members before the subclass
 * constructor body runs. It does this by lazily building a view component manager and casting that
 * component to the generated injector interface. The injected flag limits injection to one run per
 * instance.
 */
package com.jd.vallario.ui.customviews.checkout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_StoreDeliveryView extends FrameLayout implements GeneratedComponentManager {
  private ViewComponentManager componentManager;

  private boolean injected = false;

  Hilt_StoreDeliveryView(Context context, AttributeSet attrs) {
    super(context, attrs);
    inject();
  }

  /**
   * Built on first use and then reused for the life of the view.
   */
  public final ViewComponentManager componentManager() {
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }

  protected ViewComponentManager createComponentManager() {
    return new ViewComponentManager(this, false);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Subclasses may override this. Because the flag is set before injecting, a repeated call does
   * nothing.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      StoreDeliveryView_GeneratedInjector injector = ((StoreDeliveryView_GeneratedInjector) generatedComponent());
      StoreDeliveryView storeDeliveryView = UnsafeCasts.<StoreDeliveryView>unsafeCast(this);
      injector.inject(storeDeliveryView);
    }
  }
}
