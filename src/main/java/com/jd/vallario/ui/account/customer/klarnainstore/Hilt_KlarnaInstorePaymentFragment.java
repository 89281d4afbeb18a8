/*
 * Base fragment that wraps its context and injects KlarnaInstorePaymentFragment's fields when the
 * fragment attaches. Either onAttach overload builds the context wrapper once and then calls
 * injectIfNeeded. That method reaches the component through generatedComponent() and the lazily
 * created component manager. getContext and onGetLayoutInflater hand out wrapped contexts instead
 * of the raw ones. The ViewModel factory is wrapped the same way as for activities.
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
public abstract class Hilt_KlarnaInstorePaymentFragment extends Fragment implements GeneratedComponentManagerHolder, TraceFieldInterface {

    private ContextWrapper baseContext;
    private boolean contextChecked;
    private volatile FragmentComponentManager componentManager;
    private final Object lock = new Object();
    private boolean injected = false;

    Hilt_KlarnaInstorePaymentFragment() {
    }

    /**
     * Runs only while baseContext is null, so later calls keep the first wrapper; contextChecked
     * stores the FragmentGetContextFix flag read from the same context.
     */
    private void initBaseContext() {
        if (baseContext == null) {
            baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Before attach, super.getContext() is null and contextChecked is false, so null is
        // returned. After a detach, super.getContext() is null again. The stale wrapper is
        // returned only if contextChecked was set to true; otherwise the result is null.
        if (super.getContext() == null && !contextChecked) {
            return null;
        }
        initBaseContext();
        return baseContext;
    }

    /**
     * Same double-checked locking as in the activity: the volatile field plus an inner null test
     * under the lock give one manager per fragment.
     */
    public final FragmentComponentManager componentManager() {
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
        // Both onAttach overloads can run for one attach; the null check in initBaseContext and
        // the injected flag make the second pass do nothing.
        initBaseContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a wrapper tied to this fragment rather than the bare inflater
        // context.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    protected void injectIfNeeded() {
        // Setting the flag first makes repeat calls from the other onAttach overload skip
        // injection.
        if (!injected) {
            injected = true;
            ((KlarnaInstorePaymentFragment_GeneratedInjector) this.generatedComponent())
                    .injectKlarnaInstorePaymentFragment(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = baseContext;
        // A first attach, where the wrapper is null, always passes. On a later attach the new
        // activity must be the one found in the existing wrapper, or checkState throws with the
        // message below.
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
