/*
 * Base class for HomePageFragment that connects the fragment to Hilt dependency injection. It
 * wraps the fragment's context in a component-aware ContextWrapper and lazily builds one
 * FragmentComponentManager per fragment. On attach it asks that manager's component to inject
 * HomePageFragment once. Layout inflaters and the default ViewModel factory go through the same
 * component, so views and view models inflated or created here can reach Hilt bindings. It also
 * stores a trace object passed to _nr_setTrace.
 */
package com.jd.vallario.ui.banners.views;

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
abstract class Hilt_HomePageFragment extends Fragment implements GeneratedComponentManagerHolder, TraceFieldInterface {
    /**
     * Built on the first attach or getContext call and then reused; it wraps super.getContext() so
     * lookups reach this fragment's component.
     */
    private ContextWrapper componentContext;

    private boolean componentContextSet;
    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();
    private boolean injected = false;
    public Trace _nr_trace;

    private void initComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Records the isFragmentGetContextFixDisabled result for this context; getContext uses
            // it to decide whether to keep returning the wrapper once super.getContext() is null.
            componentContextSet = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // A detached fragment returns null, as a plain fragment would, unless the flag was set;
        // otherwise the wrapper is created if needed and returned.
        if (super.getContext() == null && !componentContextSet) {
            return null;
        }

        initComponentContext();
        return componentContext;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the volatile field and componentLock ensure that only one
        // manager is created even when several threads call at once.
        if (componentManager == null) {
            synchronized (componentLock) {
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
        initComponentContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    protected void injectIfNeeded() {
        // The flag is set before injecting, so when both onAttach overloads run for one attach the
        // fragment is injected only once.
        if (!injected) {
            injected = true;
            HomePageFragment_GeneratedInjector injector = ((HomePageFragment_GeneratedInjector) generatedComponent());
            HomePageFragment fragment = (HomePageFragment) UnsafeCasts.unsafeCast(this);
            injector.injectHomePageFragment(fragment);
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Rejects reattaching to a different activity: an existing wrapper must resolve to the
        // same activity that is being attached now.
        Preconditions.checkState(componentContext == null ||
                        FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context!"
                        + " Hilt Fragments should not be retained.");
        initComponentContext();
        injectIfNeeded();
    }

    @Override
    public void _nr_setTrace(Trace trace){
        try{
            this._nr_trace = trace;
        } catch (Exception e){

        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
