/*
 * Hilt base for the account fragment. It wraps the host context so that lookups reach the
 * fragment's component, injects fields once on attach, and creates the component manager lazily.
 * getContext returns the wrapper, and layout inflaters are cloned with a wrapper, so inflated
 * views see the same component.
 */
package com.jd.vallario.ui.account.createaccount;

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

@Instrumented
abstract class Hilt_CreateAccountFragment extends Fragment implements GeneratedComponentManagerHolder, TraceFieldInterface {
    /**
     * Holds whether the getContext fix is disabled. When it is, getContext returns the wrapper
     * even after the fragment has lost its host context.
     */
    private boolean contextChecked;
    private boolean injected = false;
    public Trace trace;
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private ContextWrapper baseContext;

    private void initContext() {
        // The wrapper is built only once, and later attaches reuse it.
        if (this.baseContext == null) {
            this.baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // With no host context and the fix enabled, null is returned, as a plain Fragment would
        // return.
        if (super.getContext() == null && !contextChecked) {
            return null;
        }
        this.initContext();
        return this.baseContext;
    }

    public final FragmentComponentManager componentManager() {
        // Uses the same double-checked lazy creation as the activity, guarded by componentLock.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public void onAttach(Context context) {
        // Both onAttach overloads set up the context and inject. The injected flag keeps the
        // second call from injecting again.
        super.onAttach(context);
        this.initContext();

        this.inject();
    }

    /**
     * Wraps the fragment's LayoutInflater so that inflated views get the component context.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((CreateAccountFragment_GeneratedInjector) this.generatedComponent()).injectFragment(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedActivity = baseContext;
        // A fragment reattached to a different activity fails here, because the existing wrapper
        // was built for the first activity.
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
