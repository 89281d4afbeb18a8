/*
 * Base fragment that sets up Hilt injection for PaypalPaymentFragment. Both onAttach overloads
 * call ensureContext, which wraps the host context, and then injectIfNeeded, which casts the
 * lazily created component to PaypalPaymentFragment_GeneratedInjector and injects the fragment
 * once. getContext and onGetLayoutInflater expose the FragmentComponentManager wrapper, so lookups
 * and inflated views go through this fragment's component. View models are produced by Hilt's
 * fragment factory, which wraps the default one.
 */
package com.jd.vallario.ui.payment.paypal;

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

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.flags.FragmentGetContextFix;

@Instrumented
public abstract class Hilt_PaypalPaymentFragment extends Fragment implements GeneratedComponentManagerHolder, TraceFieldInterface {
    /**
     * Created from the first host context and kept afterwards; onAttach(Activity) checks any later
     * activity against it.
     */
    private ContextWrapper componentContext;
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Taken from the same host context; when true, getContext returns the stored wrapper even
     * after the fragment is detached.
     */
    private boolean disableGetContextFix;
    private boolean injected = false;
    public Trace trace;

    Hilt_PaypalPaymentFragment() {
    }

    /**
     * Only a null wrapper is built, so re-attaching keeps the first context rather than replacing
     * it.
     */
    private void ensureContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // After detaching, super.getContext() is null; unless the flag turns this off, getContext
        // returns null instead of the stale wrapper.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        ensureContext();
        return this.componentContext;
    }

    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // The repeated check inside the lock keeps concurrent first callers from creating
                // two managers.
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // With a host activity, the AndroidX super call already ran onAttach(Activity), so these
        // calls then change nothing.
        ensureContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater with a wrapper context so that views inflated here resolve through
        // the fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    protected void injectIfNeeded() {
        if (!this.injected) {
            this.injected = true;
            ((PaypalPaymentFragment_GeneratedInjector) generatedComponent()).injectPaypalPaymentFragment((PaypalPaymentFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        boolean z = true;
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Fails only if an earlier attach built a wrapper for a different activity, as with a
        // retained fragment re-attached after recreation; on a first attach the wrapper is null
        // and the check passes.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            z = false;
        }
        Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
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
        } catch (Exception unused) {
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt builds the view models it knows; all others go to the wrapped default factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
