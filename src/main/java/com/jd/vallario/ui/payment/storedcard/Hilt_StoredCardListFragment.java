/*
 * Base class for StoredCardListFragment that ties Hilt injection into the fragment lifecycle. On
 * the first onAttach it wraps the host context in a component context. It then asks the lazily
 * built FragmentComponentManager for the component, which fills the subclass's fields through
 * StoredCardListFragment_GeneratedInjector. getContext and onGetLayoutInflater hand out the
 * wrapped context, so lookups and inflated views reach the fragment's component. The default
 * ViewModel factory is wrapped the same way, and a New Relic Trace can be attached through
 * _nr_setTrace.
 */
package com.jd.vallario.ui.payment.storedcard;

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

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

@Instrumented
public abstract class Hilt_StoredCardListFragment extends Fragment implements GeneratedComponentManagerHolder, TraceFieldInterface {
    /**
     * Created on the first attach and reused afterwards; onAttach(Activity) compares its activity
     * with each new host.
     */
    private ContextWrapper componentContext;
    /**
     * Read from a Hilt flag when the wrapper is made; while it is false, getContext returns null
     * whenever the fragment has no host context.
     */
    private boolean componentContextReady;
    private volatile FragmentComponentManager componentManager;
    private boolean injected = false;
    private final Object lock = new Object();
    public Trace trace;

    Hilt_StoredCardListFragment() {
    }

    private void ensureComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.componentContextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // When the fragment is detached and the flag is false, this returns null, as
        // Fragment.getContext would; otherwise the cached wrapper is returned, even after detach.
        if (super.getContext() == null && !this.componentContextReady) {
            return null;
        }
        ensureComponentContext();
        return this.componentContext;
    }

    public final FragmentComponentManager componentManager() {
        // Double-checked locking on a volatile field: the first test skips the lock once the
        // manager exists, and the second stops two threads that both saw null from each building a
        // manager.
        if (this.componentManager == null) {
            synchronized (this.lock) {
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

    protected void injectIfNeeded() {
        if (!this.injected) {
            // The flag is set before the injector runs, so both onAttach overloads and later
            // reattaches inject at most once.
            this.injected = true;
            ((StoredCardListFragment_GeneratedInjector) generatedComponent()).injectStoredCardListFragment((StoredCardListFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        boolean sameActivity = true;
        // A fragment reattached to a different activity would keep a wrapper tied to the old one,
        // so that case makes checkState throw an IllegalStateException.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        injectIfNeeded();
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater around a wrapper so views inflated for this fragment resolve to the
        // fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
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
        // Lets Hilt ViewModels be created here, with the superclass factory passed as the delegate
        // for the others.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
