/*
 * Gives JDXUnlimitedRegisterFragment Hilt injection and a New Relic trace field. Attaching wraps
 * the host context, lazily builds the fragment component manager and injects the fragment once
 * through it; getContext, the layout inflater and the view model factory all route through that
 * component.
 */
package com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedregister;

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

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

@Instrumented
abstract class Hilt_JDXUnlimitedRegisterFragment extends Fragment implements GeneratedComponentManagerHolder, TraceFieldInterface {
    /**
     * Created at most once, on the first componentManager() call; volatile so the double-checked
     * lock below sees a fully built instance.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Set before the injector call, so injection happens at most once per instance even when
     * onAttach runs again.
     */
    private boolean injected = false;
    private ContextWrapper contextWrapper;
    private boolean hasBaseContext;
    public Trace _nr_trace;

    Hilt_JDXUnlimitedRegisterFragment() {
    }

    /**
     * Builds the wrapper only once; hasBaseContext records whether the library's getContext fix is
     * disabled, which lets getContext keep returning the wrapper after the base context is gone.
     */
    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Returns null only while detached with the fix active; otherwise the wrapper, so callers
        // resolve Hilt bindings through this fragment's component.
        if (super.getContext() == null && !this.hasBaseContext) {
            return null;
        } else {
            this.ensureContextWrapper();
            return this.contextWrapper;
        }
    }

    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized(this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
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
        this.ensureContextWrapper();
        this.injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater against a component-aware wrapper so views inflated for this
        // fragment can be injected from it.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedActivityContext = this.contextWrapper;
        boolean sameActivity;
        // A wrapper left from an earlier attach must belong to the same activity; a different one
        // fails the check below, since a retained fragment would keep the old activity's
        // component.
        if (wrappedActivityContext != null && FragmentComponentManager.findActivity(wrappedActivityContext) != activity) {
            sameActivity = false;
        } else {
            sameActivity = true;
        }

        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextWrapper();
        this.injectIfNeeded();
    }

    protected void injectIfNeeded() {
        if (!this.injected) {
            this.injected = true;
            ((JDXUnlimitedRegisterFragment_GeneratedInjector)this.generatedComponent()).injectJDXUnlimitedRegisterFragment((JDXUnlimitedRegisterFragment)UnsafeCasts.unsafeCast(this));
        }

    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public void _nr_setTrace(Trace nr_trace) {
        try {
            this._nr_trace = nr_trace;
        } catch (Exception e) {
        }

    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the platform factory so Hilt view models are created from this fragment's
        // component.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
