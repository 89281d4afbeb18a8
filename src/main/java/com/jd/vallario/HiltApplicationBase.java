/*
 * Supplies the Hilt application component and performs field injection for JDApplication.
 * ApplicationComponentManager creates the component through AppComponent's builder, with this
 * application wrapped in ApplicationContextModule. onCreate injects before calling the platform's
 * onCreate, so a subclass's fields are set as soon as its super.onCreate call returns.
 */
package com.jd.vallario;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class HiltApplicationBase extends Application implements GeneratedComponentManagerHolder {
    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(
            new ComponentSupplier() {
                @Override
                public Object get() {
                    return AppComponent.builder().appModule(new ApplicationContextModule(HiltApplicationBase.this)).build();
                }
            });
    private boolean injected = false;

    // Injects the application's fields once, before Application.onCreate runs
    protected void inject() {
        // The flag makes repeated calls, such as a subclass calling inject itself, do nothing
        // after the first.
        if (!injected) {
            injected = true;
            ((ApplicationInjector) generatedComponent()).injectJDApplication((JDApplication) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onCreate() {
        inject();
        super.onCreate();
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ApplicationComponentManager componentManager() {
        return componentManager;
    }
}
