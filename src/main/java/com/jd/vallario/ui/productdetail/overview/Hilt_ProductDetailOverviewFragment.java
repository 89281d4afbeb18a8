/*
 * Base class that wires the product detail overview fragment into Dagger Hilt and carries a Trace
 * field for the imported agent's TraceFieldInterface. On attach it wraps the host context, then
 * injects the subclass's fields once through the fragment's component. The component manager is
 * created lazily and is shared through generatedComponent(). Wrapped contexts back both
 * getContext() and the layout inflater, so views and view models resolve against this fragment's
 * component.
 */
package com.jd.vallario.ui.productdetail.overview;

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

@Instrumented
abstract class Hilt_ProductDetailOverviewFragment extends Fragment
        implements GeneratedComponentManagerHolder, TraceFieldInterface {
    /**
     * Declared volatile so that the double-checked creation below hands a fully built manager to
     * other threads.
     */
    private volatile FragmentComponentManager componentManager;

    private ContextWrapper contextWrapper;
    private boolean contextReady;

    /**
     * The outer null test avoids locking once the manager exists; the inner test, made under the
     * lock, stops two threads from each creating one.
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
     * Instance initializers run at construction regardless of where they are written, so this lock
     * is ready before any componentManager() call.
     */
    private final Object componentLock = new Object();

    /**
     * Wraps the context at most once and records the FragmentGetContextFix flag from that same
     * context in contextReady.
     */
    private void ensureContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // With no superclass context, this returns null unless the context fix is disabled, in
        // which case the wrapper made at attach keeps being returned.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    @Override
    public void onAttach(Context context) {
        // With an activity host, super.onAttach(context) dispatches into onAttach(Activity) below,
        // so injection happens there first and this inject() call does nothing.
        super.onAttach(context);
        ensureContext();
        inject();
    }

    /**
     * injected is set before the call, so whichever onAttach path runs second finds it true and
     * skips injection.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((ProductDetailOverviewFragment_GeneratedInjector) generatedComponent())
                    .injectFragment((ProductDetailOverviewFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater over a wrapped context so that inflated views can reach this
        // fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Lets Hilt view models be created from the component, falling back to the superclass's
        // default factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    private boolean injected = false;

    /**
     * Holds the Trace handed in through _nr_setTrace from TraceFieldInterface.
     */
    public Trace trace;

    @Override
    public void _nr_setTrace(Trace trace) {
        try {
            this.trace = trace;
        } catch (Exception e) {
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A repeat attach must come from the activity the existing wrapper was made for; otherwise
        // the state check fails with the given message.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }
}
