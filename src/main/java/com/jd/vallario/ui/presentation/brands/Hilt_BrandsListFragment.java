/*
 * Base fragment that wraps its context and injects BrandsListFragment on attach. Each onAttach
 * overload runs initContext, which builds a ContextWrapper from the host context once, and then
 * inject. inject casts the component of the lazily created FragmentComponentManager to
 * BrandsListFragment_GeneratedInjector and injects a single time. getContext and
 * onGetLayoutInflater hand out wrapped contexts instead of the host's, and the default view model
 * factory is routed through DefaultViewModelFactories.
 */
package com.jd.vallario.ui.presentation.brands;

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

@Instrumented
public abstract class Hilt_BrandsListFragment extends Fragment implements GeneratedComponentManagerHolder, TraceFieldInterface {

  private ContextWrapper contextWrapper;

  /**
   * Set from FragmentGetContextFix when the wrapper is built. Until then it is false, so
   * getContext returns null while the fragment has no base context.
   */
  private boolean baseContextAvailable;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  public Trace _nr_trace;

  /**
   * Stays true after the first inject, so a second onAttach does not inject the fields again.
   */
  private boolean injected = false;

  Hilt_BrandsListFragment() {
  }

  // Can be called multiple times; the wrapper is created only once.
  private void initContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      baseContextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Example: before any attach, super.getContext() is null and the flag is false, so null is
    // returned. Once a wrapper exists and the flag is true, the wrapper is returned even after the
    // base context goes null.
    if (super.getContext() == null && !baseContextAvailable) {
      return null;
    }
    initContext();
    return contextWrapper;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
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
    initContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated for this fragment use a clone tied to the context from FragmentComponentManager, not the plain
    // inflater.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((BrandsListFragment_GeneratedInjector) generatedComponent()).injectBrandsListFragment((BrandsListFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // An existing wrapper must lead back to this same activity. Attaching to another activity
    // fails here instead of reusing a wrapper and injected fields tied to the first one.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    inject();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this,
        super.getDefaultViewModelProviderFactory());
  }
  @Override
  public void _nr_setTrace(Trace trace) {
      try {
          _nr_trace = trace;
      } catch (Exception e) {

      }
  }
}
