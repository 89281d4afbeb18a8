/*
 * Gives the home fragment field injection and a wrapped context. On attach it builds a context
 * wrapper once, then asks the lazily built component manager for the component and injects the
 * subclass at most once. getContext and the layout inflater hand out that wrapper instead of the
 * raw host context. The component manager is shared state built under a lock, and the view model
 * factory goes through the same injection setup.
 */
package com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedhome;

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

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

@Instrumented
abstract class Hilt_JDXUnlimitedHomeFragment extends Fragment implements GeneratedComponentManagerHolder, TraceFieldInterface {
    private ContextWrapper contextWrapper;
    private boolean fromHiltContext;
    /**
     * Volatile so the double-checked locking in componentManager() hands other threads a fully
     * built manager.
     */
    private volatile FragmentComponentManager componentManager;

    public Trace _nr_trace;
    private final Object componentLock = new Object();
    /**
     * Both onAttach overloads call inject(); this flag limits injection to one run per instance.
     */
    private boolean injected = false;

    private void initializeContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // getContext() reads this flag to decide whether to hand back the wrapper while
            // detached.
            this.fromHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    /**
     * Returns null while detached unless the flag recorded in initializeContext() is set;
     * otherwise callers get the wrapper, not the host context.
     */
    public Context getContext() {
        if (super.getContext() == null && !this.fromHiltContext) {
            return null;
        } else {
            this.initializeContext();
            return this.contextWrapper;
        }
    }

    /**
     * The unlocked read skips the lock once the manager is set, and the locked re-check stops two
     * threads from both creating one.
     */
    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            Object lock = this.componentLock;
            synchronized(lock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public void onAttach(Context context) {
        // super runs first so super.getContext() is non-null when the wrapper is built, and
        // injection follows so fields are set before the subclass uses them.
        super.onAttach(context);
        this.initializeContext();
        this.inject();
    }

    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((JDXUnlimitedHomeFragment_GeneratedInjector)this.generatedComponent()).injectHomeFragment((JDXUnlimitedHomeFragment) UnsafeCasts.unsafeCast(this));
        }

    }

    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A second attach to a different activity fails this check with the given message; a first
        // attach, or a re-attach to the same activity, passes.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeContext();
        this.inject();
    }

    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    public void _nr_setTrace(Trace trace) {
        try {
            this._nr_trace = trace;
        } catch (Exception e) {
        }

    }

    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models can receive injected dependencies.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
