/*
 * Connects a dialog fragment to Hilt's fragment component so TryonRequestsFragment receives its
 * dependencies. Either onAttach override builds the context wrapper and calls inject(). inject()
 * casts the component from componentManager() to TryonRequestsFragment_GeneratedInjector and
 * injects once. getContext and the layout inflater hand out wrappers tied to this fragment, and
 * the manager is created lazily under componentLock.
 */
package com.jd.vallario.ui.instoremode.tryonrequests;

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
 * Only the concrete TryonRequestsFragment may extend this, because inject() casts this to that
 * type.
 */
@Instrumented
public abstract class Hilt_TryonRequestsFragment extends DialogFragment implements GeneratedComponentManagerHolder, TraceFieldInterface {
    private ContextWrapper componentContext;
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Guards inject(); without it each onAttach override would inject the same fields again.
     */
    private boolean injected = false;
    private boolean hasParentContext;

    public Trace trace;

    Hilt_TryonRequestsFragment() {
    }

    /**
     * Builds the wrapper on the first call only. A later host context leaves both the wrapper and
     * hasParentContext unchanged.
     */
    private void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // With no host context and hasParentContext false, which includes before any attach, this
        // returns null rather than building a wrapper.
        if (super.getContext() == null && !hasParentContext) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    /**
     * Checks the volatile field, then rechecks under the lock, so concurrent first calls build
     * only one manager.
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
        // The superclass attach runs first so that super.getContext() is set when the wrapper is
        // built.
        super.onAttach(context);
        ensureComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    protected void inject() {
        if (!injected) {
            // The flag is raised before the injector runs, so a failed injection is never
            // attempted again.
            injected = true;
            TryonRequestsFragment_GeneratedInjector injector =
                    (TryonRequestsFragment_GeneratedInjector) generatedComponent();

            TryonRequestsFragment thisFragment = (TryonRequestsFragment) UnsafeCasts.unsafeCast(this);
            injector.injectTryonRequestsFragment(thisFragment);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Reattaching to an activity other than the kept wrapper's fails this check with the given
        // message.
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
        // Hilt's factory falls back to the superclass factory for ViewModels it does not create.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
