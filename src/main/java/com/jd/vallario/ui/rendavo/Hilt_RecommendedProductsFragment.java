/*
 * Fragment base class that connects RecommendedProductsFragment to dependency injection. Attaching
 * wraps the host context once via initContext, then injectIfNeeded has the lazily created
 * component inject the fragment a single time. getContext returns that wrapper,
 * onGetLayoutInflater clones inflaters into a component-linked context, and the ViewModel factory
 * goes through DefaultViewModelFactories. The cached wrapper, the injected flag and the manager
 * built under componentLock form the shared state.
 */
package com.jd.vallario.ui.rendavo;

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
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

@Instrumented
public abstract class Hilt_RecommendedProductsFragment extends Fragment implements GeneratedComponentManagerHolder, TraceFieldInterface {
    private ContextWrapper contextWrapper;
    /**
     * Holds the fragment getContext fix flag captured in initContext; when true, getContext
     * returns the cached wrapper even after the base context is gone.
     */
    private boolean contextInitialized;
    /**
     * Lets injection happen once per instance when both onAttach overloads run for the same
     * attach.
     */
    private boolean injected;
    private final Object componentLock;
    /**
     * Volatile so the double-checked lazy creation in componentManager() publishes a fully built
     * manager to other threads.
     */
    private volatile FragmentComponentManager componentManager;
    public Trace _nr_trace;

    Hilt_RecommendedProductsFragment() {
        super();
        this.componentLock = new Object();
        this.injected = false;
    }

    /**
     * Only the first call builds a wrapper; later ones keep it, so a retained instance still
     * points at its first activity until onAttach(Activity) checks it.
     */
    private void initContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * While detached it returns null unless the recorded fix flag says disabled; otherwise it
     * returns the wrapper, not the raw host context.
     */
    public Context getContext() {
        if (super.getContext() == null && !this.contextInitialized) {
            return null;
        }
        this.initContext();
        return this.contextWrapper;
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from creating two
     * managers.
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
     * Views inflated with the cloned inflater see a context linked to this fragment, so their
     * dependencies come from this fragment's component.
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
            // The flag is set before inject runs, and the casts need the component to implement
            // RecommendedProductsFragment_GeneratedInjector and this object to be a
            // RecommendedProductsFragment.
            this.injected = true;
            ((RecommendedProductsFragment_GeneratedInjector)this.generatedComponent()).inject((RecommendedProductsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * The first attach passes because the wrapper is still null, while attaching to a different
     * activity than the wrapped one fails the precondition with the given message.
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
        // The component is created lazily here through componentManager().
        return this.componentManager().generatedComponent();
    }

    public void _nr_setTrace(Trace _nr_trace) {
        try {
            this._nr_trace = _nr_trace;
        }
        catch (Exception ex) {}
    }

    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The framework's default factory is passed to DefaultViewModelFactories as the delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
