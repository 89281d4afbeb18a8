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

import dagger.hilt.android.internal.managers.f_2;

import ov.a_2;

import tv.b_2;
import tv.d_2;

@Instrumented
public abstract class Hilt_UpgradeDialogFragment extends DialogFragment implements
        b_2, TraceFieldInterface {
    /**
     * Volatile so a thread that skips the lock in getComponentManager still sees a fully built
     * manager.
     */
    private volatile dagger.hilt.android.internal.managers.f_2 componentManager;

    private final Object componentLock = new Object();

    private ContextWrapper componentContext;

    private boolean injected = false;

    private boolean injectionDone = false;
    
    public Trace _nr_trace;

    Hilt_UpgradeDialogFragment() {}

    private void ensureComponentContext() {
        if (componentContext == null) {
            // Built once, on first need; later calls keep this first context even across
            // reattaching.
            componentContext = dagger.hilt.android.internal.managers.f_2.b(super.getContext(), this);
            injected = a_2.a(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Before attach, when the superclass has no context and injected is false, this returns
        // null instead of building the component context.
        if (super.getContext() == null && !injected) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    public final dagger.hilt.android.internal.managers.f_2 getComponentManager() {
        if (componentManager == null) {
            // Double-checked locking: createComponentManager runs at most once per fragment.
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    
    protected dagger.hilt.android.internal.managers.f_2 createComponentManager() {
        return new dagger.hilt.android.internal.managers.f_2(this);
    }

    @Override
    public final Object X8() {
        return getComponentManager().X8();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return rv.a_2.b(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(f_2.c(inflater, this));
    }

    
    protected void inject() {
        // Both onAttach overloads call inject, so this flag keeps injection to a single run.
        if (!injectionDone) {
            injectionDone = true;
            ((UpgradeDialogFragment_GeneratedInjector) X8()).injectUpgradeDialogFragment((UpgradeDialogFragment) d_2.a(this));
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // Passes only when no component context exists yet or f_2.d of it is this same activity.
        tv.c_2.c(wrapper == null || f_2.d(wrapper) == activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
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
