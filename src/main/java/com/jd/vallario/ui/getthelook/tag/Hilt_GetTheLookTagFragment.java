/*
 * Base class through which Hilt injects GetTheLookTagFragment. On attach it wraps the fragment's
 * context in a component context and, once per instance, asks the fragment component to inject the
 * repositories. The component manager is created lazily with double-checked locking on
 * componentLock, and the volatile field makes the finished manager visible to other threads.
 * getContext and the layout inflater both hand out the wrapped context so views see the component;
 * _nr_trace holds a performance-monitoring trace.
 */
package com.jd.vallario.ui.getthelook.tag;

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
abstract class Hilt_GetTheLookTagFragment extends Fragment implements GeneratedComponentManagerHolder, TraceFieldInterface {
  private final Object componentLock = new Object();

  private volatile FragmentComponentManager componentManager;

  private boolean contextCreated;

  private boolean injected = false;

  private ContextWrapper componentContext;

  public Trace _nr_trace;

  @Override
  public Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * The wrapper is built once per instance; contextCreated records the FragmentGetContextFix flag
   * for the host context.
   */
  private void ensureContextWrapper() {
    if (componentContext == null) {
      componentContext =
            FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextCreated = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Before attach this returns null like the base Fragment; once contextCreated is true it keeps
    // returning the cached wrapper even when the base context is gone.
    if (super.getContext() == null && !contextCreated) {
      return null;
    }
    ensureContextWrapper();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    injectIfNeeded();
  }

  protected void injectIfNeeded() {
    // The flag is set before injecting, so the two onAttach overloads, which both run on attach,
    // inject only once.
    if (!injected) {
      injected = true;
      ((GetTheLookTagFragment_GeneratedInjector) generatedComponent()).injectFragment((GetTheLookTagFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // A wrapper from an earlier attach must belong to the same activity; re-attaching to another
    // activity fails this check.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectIfNeeded();
  }

  @Override
  public void _nr_setTrace(Trace nr_trace){
      try {
          this._nr_trace = nr_trace;
      } catch (Exception e) {

      }
  }
}
