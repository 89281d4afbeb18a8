/*
 * Sets up Hilt injection for the account fragment. initContext wraps the host context once,
 * getContext and onGetLayoutInflater hand out component-aware contexts, and both onAttach
 * overloads call inject, which injects the members at most once through the injected flag.
 * componentManager is built lazily under a lock, and generatedComponent and the view model factory
 * both go through Hilt's fragment support. The fragment also keeps a trace object handed to it
 * through _nr_setTrace.
 */
package com.jd.vallario.ui.account.customer;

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

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Hilt base for CustomerAccountFragment: a component-aware context, and members injected when the
 * fragment is attached.
 */
@Instrumented
abstract class Hilt_CustomerAccountFragment extends Fragment implements GeneratedComponentManagerHolder, TraceFieldInterface {
    /**
     * Set from the platform flag when the wrapper is built; while true, getContext keeps returning
     * the wrapper after the fragment has lost its host.
     */
    private boolean contextChecked;
    private boolean injected = false;
    public Trace trace;
    /**
     * Volatile, so the unlocked first read in componentManager sees a manager that another thread
     * fully built.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private ContextWrapper baseContext;
    private void initContext() {
        // The wrapper is built only on the first call; later attaches reuse it, which the check in
        // onAttach(Activity) relies on.
        if (this.baseContext == null) {
            this.baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    @Override
    public Context getContext() {
        // Before any host context exists, or after losing it while the flag is false, this returns
        // null instead of building a wrapper.
        if (super.getContext() == null && !contextChecked) {
            return null;
        }
        this.initContext();
        return this.baseContext;
    }

    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // Checked again under the lock so two threads racing here create only one manager.
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initContext();

        this.inject();
    }
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater with a wrapped context lets views inflated by this fragment reach
        // the fragment's component.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }
    protected void inject() {
        // The flag is set before injecting, so the second onAttach overload that the platform may
        // also call does not inject again.
        if (!injected) {
            injected = true;
            ((CustomerAccountFragment_GeneratedInjector) this.generatedComponent()).injectFragment(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedActivity = baseContext;
        // Fails when the fragment is attached again to a different activity than the one its
        // stored wrapper belongs to.
        Preconditions.checkState(wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        this.initContext();
        this.inject();
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models requested by this fragment go through Hilt's
        // factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public void _nr_setTrace(Trace trace) {
        try {
            this.trace = trace;
        } catch (Exception e) {
        }
    }
}
