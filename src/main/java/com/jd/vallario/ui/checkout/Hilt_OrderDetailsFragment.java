/*
 * Gives the order details fragment Hilt injection and New Relic tracing hooks. On attach it wraps
 * the host context in a component-aware ContextWrapper, which getContext then returns. It then
 * injects the fragment once, through OrderDetailsFragment_GeneratedInjector, using a lazily built
 * FragmentComponentManager. Layout inflaters are cloned over a wrapper, and the default ViewModel
 * factory is wrapped for Hilt.
 */
package com.jd.vallario.ui.checkout;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

@Instrumented
abstract class Hilt_OrderDetailsFragment extends Fragment implements GeneratedComponentManagerHolder, TraceFieldInterface {
    private ContextWrapper componentContext;
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;
    /**
     * Taken from the FragmentGetContextFix flag. When true, getContext keeps returning the wrapper
     * after the fragment loses its host context.
     */
    private boolean parentContextValid;
    public Trace trace;

    private void initComponentContext() {
        // The wrapper is built only once. Callers reach this point only when super.getContext() is
        // non-null or the wrapper already exists, so the wrapper always gets a real base context.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.parentContextValid = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Example: before any attach, the host context is null and the flag is still false, so
        // null is returned. After detach with the fix disabled, the flag is true and the earlier
        // wrapper is returned.
        if (super.getContext() == null && !this.parentContextValid) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!this.injected) {
            // The flag is set first, so the second onAttach path skips injection. The runtime
            // object must be an OrderDetailsFragment.
            this.injected = true;
            ((OrderDetailsFragment_GeneratedInjector) generatedComponent()).injectFragment((OrderDetailsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public void _nr_setTrace(Trace trace) {
        try {
            this.trace = trace;
        } catch (Exception unused) {
        }
    }

    @Override
    public void onAttach(Context context) {
        // androidx's onAttach(Context) itself calls onAttach(Activity) when the host has an
        // activity, so both overloads can run. initComponentContext and inject then ignore the
        // repeat.
        super.onAttach(context);
        initComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning over a component wrapper lets views inflated for this fragment resolve Hilt's
        // component from their context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Attaching to a different activity fails here, because the existing wrapper and the
        // injected members belong to the first activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        inject();
    }
}
