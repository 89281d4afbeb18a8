/*
 * Base fragment for KlarnaInstoreSetupCompleteFragment that passes a layout id to Fragment, wraps
 * the fragment's context and injects the fields on attach. Both onAttach overloads create the
 * context wrapper once, then call injectIfNeeded. That method casts the object from
 * generatedComponent() to the matching injector interface. The component manager behind it is
 * built lazily, once per instance. Views inflated through onGetLayoutInflater and callers of
 * getContext see the wrapped context.
 */
package com.jd.vallario.ui.account.customer.klarnainstore;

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

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

@Instrumented
public abstract class Hilt_KlarnaInstoreSetupCompleteFragment
    extends Fragment
    implements GeneratedComponentManagerHolder, TraceFieldInterface {

    private ContextWrapper baseContext;
    private boolean contextChecked;
    private volatile FragmentComponentManager componentManager;
    private final Object lock = new Object();
    private boolean injected = false;

    /**
     * The id goes to Fragment's constructor, which then inflates that layout as the fragment's
     * view.
     */
    Hilt_KlarnaInstoreSetupCompleteFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Only the first call builds the wrapper; contextChecked takes the FragmentGetContextFix flag
     * from the same attached context.
     */
    private void initBaseContext() {
        if (baseContext == null) {
            baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Returns null before the first attach. After detach, the old wrapper is returned only
        // when contextChecked is true, because initBaseContext then does nothing.
        if (super.getContext() == null && !contextChecked) {
            return null;
        }
        initBaseContext();
        return baseContext;
    }

    public final FragmentComponentManager componentManager() {
        // The outer null test avoids locking after setup, and the inner one, under lock, keeps a
        // race from creating two managers.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper is built before injection, and the guards in initBaseContext and
        // injectIfNeeded make a second onAttach call harmless.
        initBaseContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater so inflated views get a context wrapper bound to this fragment.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    protected void injectIfNeeded() {
        // Set before the cast and inject call, so injection runs once per instance whichever
        // onAttach reaches here first.
        if (!injected) {
            injected = true;
            ((KlarnaInstoreSetupCompleteFragment_GeneratedInjector) this.generatedComponent())
                    .injectKlarnaInstoreSetupCompleteFragment(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = baseContext;
        // Throws if a wrapper from an earlier attach belongs to a different activity than the one
        // now given; a null wrapper means first attach and passes.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initBaseContext();
        injectIfNeeded();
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
    public Trace trace;

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }
}
