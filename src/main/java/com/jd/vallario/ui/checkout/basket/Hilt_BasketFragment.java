/*
 * Base class for BasketFragment that connects it to Hilt: on attach it builds a component-aware
 * context wrapper once, then has the fragment's component inject the concrete BasketFragment once.
 * The component manager is created lazily under a lock and backs generatedComponent, inject and
 * the default ViewModel factory. getContext returns the stored wrapper, and the layout inflater
 * gets a fresh wrapper of its own. A New Relic Trace handed in through TraceFieldInterface is kept
 * in a public field.
 */
package com.jd.vallario.ui.checkout.basket;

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

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

@Instrumented
public abstract class Hilt_BasketFragment extends Fragment implements GeneratedComponentManagerHolder, TraceFieldInterface  {
    public Trace trace;

    private ContextWrapper componentContext;

    /**
     * Holds the FragmentGetContextFix result read on the first wrap, not whether injection
     * happened; injectedFlag tracks that.
     */
    private boolean injected;

    /**
     * volatile so that the unlocked first read in componentManager sees a fully built manager
     * published by another thread.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();

    private boolean injectedFlag;

    Hilt_BasketFragment() {
        this.injectedFlag = false;
    }

    private void ensureComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // With no host context and the flag false, this reports null like a detached fragment.
        // componentContext is never cleared, so with the flag true the old wrapper keeps being
        // returned after detach.
        if (super.getContext() == null && !this.injected)
            return null;
        ensureComponentContext();
        return this.componentContext;
    }

    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null)
            synchronized (this.componentLock) {
                if (this.componentManager == null)
                    this.componentManager = createComponentManager();
            }
        return this.componentManager;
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
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        return localInflater
                .cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    protected void inject() {
        // Fragment's default onAttach(Context) forwards to onAttach(Activity) when an activity
        // hosts it, so both overrides can run for one attach, and only the first call injects. The
        // cast requires the concrete class to be BasketFragment.
        if (!this.injectedFlag) {
            this.injectedFlag = true;
            ((BasketFragment_GeneratedInjector)generatedComponent()).injectBasketFragment((BasketFragment)UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // If the component context is already set, it must belong to this activity
        ContextWrapper wrapper = this.componentContext;
        // Because the wrapper is never reset, attaching to activity A, detaching, then attaching
        // to B throws IllegalStateException here.
        Preconditions.checkState((wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
        }
        catch (Exception e){

        }
    }
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
