/*
 * Dialog-fragment base class that connects MoreMenuFragment to dependency injection. On attach,
 * initContext wraps the host context once through FragmentComponentManager, and injectIfNeeded
 * asks the lazily built component to inject the fragment. getContext and onGetLayoutInflater hand
 * out wrappers tied to this fragment's component, and the default ViewModel factory is routed
 * through DefaultViewModelFactories. The calls share the cached wrapper, the injected flag and a
 * component manager that componentManager() creates at most once under componentLock.
 */
package com.jd.vallario.ui.moremenu;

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

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

@Instrumented
public abstract class Hilt_MoreMenuFragment extends DialogFragment implements GeneratedComponentManagerHolder, TraceFieldInterface {
    private ContextWrapper contextWrapper;
    /**
     * Set from the fragment getContext fix flag when the wrapper is built; when true, getContext
     * keeps returning the cached wrapper even after the base context becomes null.
     */
    private boolean contextInitialized;
    /**
     * Makes injection run once per instance, even when both onAttach overloads run during one
     * attach.
     */
    private boolean injected;
    private final Object componentLock;
    /**
     * Volatile so the double-checked creation in componentManager() publishes a fully built
     * manager to other threads.
     */
    private volatile FragmentComponentManager componentManager;
    public Trace _nr_trace;

    Hilt_MoreMenuFragment() {
        super();
        this.componentLock = new Object();
        this.injected = false;
    }

    /**
     * Builds the wrapper only on the first call; later calls keep the first wrapper, which is why
     * onAttach(Activity) compares its activity with the new one.
     */
    private void initContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Returns null while detached unless initContext recorded the fix flag as disabled; otherwise
     * it makes sure the wrapper exists and returns it instead of the raw host context.
     */
    public Context getContext() {
        if (super.getContext() == null && !this.contextInitialized) {
            return null;
        }
        this.initContext();
        return this.contextWrapper;
    }

    /**
     * The unlocked read avoids taking the lock on every call, and the second check inside the lock
     * stops two threads from each creating a manager.
     */
    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public void onAttach(final Context context) {
        super.onAttach(context);
        this.initContext();
        this.injectIfNeeded();
    }

    /**
     * Clones the inflater into a context wrapper linked to this fragment, so views inflated for it
     * resolve dependencies from this fragment's component.
     */
    public LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectIfNeeded() {
        if (!this.injected) {
            // The flag is set before inject runs, and the casts require the component to implement
            // MoreMenuFragment_GeneratedInjector and this object to be a MoreMenuFragment.
            this.injected = true;
            ((MoreMenuFragment_GeneratedInjector)this.generatedComponent()).inject((MoreMenuFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * On the first attach the wrapper is still null, so the check passes; a later attach to a
     * different activity fails the precondition with the given message.
     */
    public void onAttach(final Activity activity) {
        boolean checkState = true;
        super.onAttach(activity);
        final ContextWrapper contextWrapper = this.contextWrapper;
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            checkState = false;
        }
        Preconditions.checkState(checkState, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContext();
        this.injectIfNeeded();
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    public void _nr_setTrace(Trace _nr_trace) {
        try {
            this._nr_trace = _nr_trace;
        }
        catch (Exception ex) {}
    }

    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
