/*
 * Base class for PaymentDetailsFragment that connects it to Hilt: each onAttach builds a
 * component-aware context wrapper once and has the component inject the concrete fragment once.
 * The component manager is created lazily under a lock and serves generatedComponent, injection
 * and the default ViewModel factory. getContext is not overridden here, so it returns the host
 * context, and only inflated views see the wrapper.
 */
package com.jd.vallario.ui.checkout.payment;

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
abstract class Hilt_PaymentDetailsFragment extends Fragment implements GeneratedComponentManagerHolder, TraceFieldInterface {
  public Trace trace;

  private ContextWrapper componentContext;

  private boolean injected;

  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injectedFlag;

  Hilt_PaymentDetailsFragment() {
    this.injectedFlag = false;
  }

  private void ensureComponentContext() {
    if (this.componentContext == null) {
      this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // The FragmentGetContextFix result goes into injected, which does not record injection;
      // injectedFlag does.
      this.injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager componentManager() {
    // The volatile field lets the common path skip the lock, and the second check inside the lock
    // stops two threads from each building a manager.
    if (this.componentManager == null)
      synchronized (this.componentLock) {
        if (this.componentManager == null)
          this.componentManager = createComponentManager();
      }
    return this.componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater;
    localInflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this clone get a context that can reach the fragment's component.
    return localInflater
        .cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  protected void inject() {
    // Guards against double injection when both onAttach overrides run for one attach. The cast
    // requires the concrete class to be PaymentDetailsFragment.
    if (!this.injectedFlag) {
      this.injectedFlag = true;
      ((PaymentDetailsFragment_GeneratedInjector)generatedComponent()).injectFragment((PaymentDetailsFragment)UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // If the component context is already set, it must belong to this activity
    ContextWrapper wrapper = this.componentContext;
    // The wrapper persists once made, so a later attach to a different activity throws
    // IllegalStateException.
    Preconditions.checkState((wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentContext();
    inject();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public void _nr_setTrace(Trace trace) {
    try {
      this.trace = trace;
    }
    catch (Exception e){

    }
  }
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the standard factory with Hilt's, so ViewModels fetched through the default factory
    // can receive injected dependencies.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
