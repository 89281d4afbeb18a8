/*
 * Base class that wires the mini basket bottom sheet into Dagger Hilt. On attach it wraps the host
 * context, then injects the subclass's fields once through the fragment's component. The component
 * manager is created lazily and is shared through generatedComponent(). A wrapped context backs
 * getContext(), and another backs the layout inflater, so views and view models resolve against
 * this fragment's component.
 */
package com.jd.vallario.ui.productdetail.miniBasket.views;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

abstract class Hilt_MiniBasketBottomSheetDialogFragment extends BottomSheetDialogFragment
        implements GeneratedComponentManagerHolder {
    /**
     * Declared volatile so that the double-checked creation in componentManager() hands a fully
     * built manager to other threads.
     */
    private volatile FragmentComponentManager componentManager;

    private ContextWrapper contextWrapper;
    private boolean contextReady;

    /**
     * Double-checked locking: the unsynchronized null test skips the lock once the manager exists,
     * and the second test inside the lock stops two threads from both creating one.
     */
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Field initializers run at construction whatever their textual order, so the lock exists
     * before componentManager() can be called.
     */
    private final Object componentLock = new Object();

    /**
     * Wraps the context only once; contextReady records the FragmentGetContextFix flag read from
     * that same context.
     */
    private void ensureContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // When the superclass has no context, this returns null unless the context fix is
        // disabled; in that case the cached wrapper keeps being returned.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    @Override
    public void onAttach(Context context) {
        // With an activity host, super.onAttach(context) dispatches into onAttach(Activity) below,
        // so injection first happens there and the inject() call here does nothing.
        super.onAttach(context);
        ensureContext();
        inject();
    }

    /**
     * The flag is set before injecting, so the second of the two onAttach paths does not inject
     * again.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((MiniBasketBottomSheetDialogFragment_GeneratedInjector) generatedComponent())
                    .injectFragment((MiniBasketBottomSheetDialogFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with a wrapped context so that views inflated here can reach this
        // fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so Hilt view models come from the component, with the
        // superclass factory as fallback.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    private boolean injected = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // On a repeat attach, the existing wrapper must belong to this same activity; otherwise
        // the state check fails with the given message.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }
}
