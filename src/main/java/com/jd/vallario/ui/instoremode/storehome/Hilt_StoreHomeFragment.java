/*
 * Hooks a dialog fragment into Hilt's fragment component. On attach it wraps the host context, and
 * inject() fills StoreHomeFragment's fields once per instance from a component reached through a
 * lazily built manager. getContext and onGetLayoutInflater return wrappers tied to this fragment
 * rather than the raw host context. trace is a slot that the instrumentation agent sets.
 */
package com.jd.vallario.ui.instoremode.storehome;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Abstract, with a package-private constructor. inject() casts this to StoreHomeFragment, so that
 * must be the concrete class or attach throws ClassCastException.
 */
@Instrumented
public abstract class Hilt_StoreHomeFragment extends DialogFragment implements GeneratedComponentManagerHolder, TraceFieldInterface {
    private ContextWrapper componentContext;
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Both onAttach overrides call inject(), so this flag keeps injection to one run per instance.
     */
    private boolean injected = false;
    private boolean hasParentContext;

    public Trace trace;

    Hilt_StoreHomeFragment() {
    }

    /**
     * The wrapper is built only on the first call and kept after that, even if the base context
     * changes. hasParentContext records isFragmentGetContextFixDisabled for that first context.
     */
    private void ensureComponentContext() {
        if (componentContext == null) {
            // This uses super.getContext() because the overridden getContext() would call back
            // into this method and recurse.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Before the first attach and after detach the superclass context is null. If
        // hasParentContext is false, null is returned; if it is true, the cached wrapper is still
        // returned.
        if (super.getContext() == null && !hasParentContext) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    /**
     * Double-checked locking on the volatile field builds at most one manager, even when first
     * calls come from several threads.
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

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context wrapper bound to this fragment instead of the host's plain
        // context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    protected void inject() {
        if (!injected) {
            // The flag is set before injecting, so if the injector throws, injection is not tried
            // again on the next attach.
            injected = true;
            StoreHomeFragment_GeneratedInjector injector = (StoreHomeFragment_GeneratedInjector) generatedComponent();
            StoreHomeFragment fragment = (StoreHomeFragment) UnsafeCasts.unsafeCast(this);
            injector.injectStoreHomeFragment(fragment);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A wrapper kept from an earlier attach must belong to this same activity. A retained
        // fragment reattached to a new activity fails here.
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        inject();
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void _nr_setTrace(Trace trace) {
        try {
            this.trace = trace;
        } catch (Exception e) {}
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the superclass factory to Hilt as the fallback for ViewModels that Hilt does not
        // build itself.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
