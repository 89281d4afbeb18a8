/*
 * Gives the activity one lazily created component manager, shared by generatedComponent and
 * inject. It also wraps the default view-model factory with the one from
 * DefaultViewModelFactories.
 */
package com.jd.vallario.ui.wishlist;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Injects WishListActivity's fields from the activity component once a context is available.
 */
abstract class Hilt_WishListActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    /**
     * The volatile field and the lock give double-checked creation: one manager per activity, even
     * if two threads ask for it first.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object lock = new Object();
    private boolean injected = false;

    Hilt_WishListActivity() {
        // Registered in the constructor so injection runs as soon as the activity's context
        // becomes available.
        addOnContextAvailableListener(context -> inject());
    }

    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    protected void inject() {
        // The flag makes any repeated call, such as one from a subclass, inject only once.
        if (!injected) {
            injected = true;
            ((WishListActivity_GeneratedInjector) generatedComponent()).injectWishListActivity(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory is built over the default factory, so the default remains the
        // fallback.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
