/*
 * Base for UpgradeDialogFragment that wires in Hilt field injection. On first attach it wraps the
 * host context for the fragment component and calls inject(). inject() casts the lazily built
 * component to UpgradeDialogFragment_GeneratedInjector to fill the subclass's fields. getContext()
 * and onGetLayoutInflater() hand out that wrapper rather than the plain context, and view models
 * come from Hilt's factory. injectionDone limits injection to one pass per instance.
 */
package com.jd.vallario.ui.upgrade;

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

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

@Instrumented
public abstract class Hilt_UpgradeDialogFragment extends DialogFragment implements
        GeneratedComponentManagerHolder, TraceFieldInterface {
    /**
     * Volatile so a thread that skips the lock in componentManager still sees a fully built
     * manager.
     */
    private volatile FragmentComponentManager componentManager;

    /**
     * Lock for the double-checked creation in componentManager().
     */
    private final Object componentLock = new Object();

    /**
     * Built by ensureComponentContext() at first attach and never replaced; getContext() returns
     * it.
     */
    private ContextWrapper componentContext;

    /**
     * Holds isFragmentGetContextFixDisabled from the first attach, not an injection state.
     * Example: once the fragment is detached, super.getContext() is null, so getContext() returns
     * null when this is false and the cached wrapper when it is true.
     */
    private boolean injected = false;

    /**
     * Set before the injector call, so whichever onAttach overload runs second returns at once.
     */
    private boolean injectionDone = false;
    
    public Trace _nr_trace;

    Hilt_UpgradeDialogFragment() {}

    private void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !injected) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    public final FragmentComponentManager componentManager() {
        // The unlocked read avoids the lock once the manager is built; the locked re-read stops
        // two racing threads from both creating a manager.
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
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // super.onAttach(context) already calls onAttach(Activity) when the host has an activity,
        // so these two calls are then no-ops.
        ensureComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning with the wrapper makes views inflated here see the Hilt context, not the
        // inflater's original one.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    
    protected void inject() {
        if (!injectionDone) {
            injectionDone = true;
            ((UpgradeDialogFragment_GeneratedInjector) generatedComponent()).injectUpgradeDialogFragment((UpgradeDialogFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // Passes only when no component context exists yet or its activity is this same activity.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
        // First attach to activity A: componentContext is null, the check passes, and the wrapper
        // is built from A. A later attach to activity B fails the check.
        ensureComponentContext();
        inject();
    }

    @Override
    public void _nr_setTrace(Trace trace) {
      try {
        this._nr_trace = trace;
      } catch (Exception e) {
        
      }
    }
}
