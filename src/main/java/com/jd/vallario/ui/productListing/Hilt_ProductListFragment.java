/*
 * Package-private base for ProductListFragment that supplies a wrapped context and runs one-time
 * injection when the fragment attaches. initContext builds a single ContextWrapper from the host
 * context. inject fetches the component from a lazily created FragmentComponentManager and hands
 * this fragment to ProductListFragment_GeneratedInjector. Both onAttach overloads run these two
 * steps in that order. Inflaters and getContext return wrapped contexts, and view models come from
 * a factory that DefaultViewModelFactories builds over the superclass default.
 */
package com.jd.vallario.ui.productListing;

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

@Instrumented
abstract class Hilt_ProductListFragment extends Fragment implements GeneratedComponentManagerHolder, TraceFieldInterface {

  private ContextWrapper contextWrapper;

  /**
   * Read only by getContext. It is false until initContext first runs, then holds what
   * FragmentGetContextFix reports for the host context.
   */
  private boolean baseContextAvailable;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  public Trace _nr_trace;

  private boolean injected = false;

  // Can be called multiple times; the wrapper is created only once.
  private void initContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      baseContextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Returns null only when there is no base context and the flag is false, as before the first
    // attach. Otherwise the single wrapper is built if needed and returned.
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
        // A second null check under the lock lets racing first callers create only one manager.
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
    // Inflation goes through a clone bound to the context from createContextWrapper.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  protected void inject() {
    if (!injected) {
      // The flag is set first, so any later call from either onAttach overload skips injection.
      injected = true;
      ((ProductListFragment_GeneratedInjector) generatedComponent()).injectProductListFragment((ProductListFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // A wrapper from a previous attach must belong to this same activity, otherwise the check
    // fails with the message below.
    dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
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
