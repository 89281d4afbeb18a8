/*
 * Base fragment that creates a fragment-scoped component, injects the subclass when it attaches,
 * and hands out a wrapped context and inflater through which that component can be reached. Both
 * onAttach overloads build the context wrapper first and then inject, with a flag limiting
 * injection to one call. getContext returns the wrapper in place of the host context. The
 * component manager is created lazily under a lock and serves both injection and
 * generatedComponent. The default ViewModel factory is routed through Hilt, and a New Relic trace
 * field is held.
 */
package com.jd.vallario.ui.orderconfirmation;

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

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

@Instrumented
abstract class Hilt_OrderConfirmationFragment extends Fragment implements GeneratedComponentManager<Object>, TraceFieldInterface {

  public Trace _nr_trace;

  /**
   * Built once per fragment instance from the first host context and reused after that.
   */
  private ContextWrapper contextWrapper;

  /**
   * Becomes true only when the wrapper was built with FragmentGetContextFix disabled; getContext
   * then keeps returning the wrapper after the host context is gone.
   */
  private boolean contextInjected;

  // Generated Component holder that holds the Single Component.
  private volatile FragmentComponentManager componentManager;

  // Lock used when the componentManager is initialized.
  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  // Wraps the host context once so the fragment's component can be reached from it.
  private void ensureContextWrapper() {
    // Both calls read super.getContext(), so this must run after attach, when the host context is
    // set; later calls keep the first wrapper.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Example: after detach, super.getContext() is null; with contextInjected false this returns
    // null, while with it true it returns the wrapper made on the first attach.
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  /**
   * Double-checked locking on the volatile field, so concurrent callers share a single
   * FragmentComponentManager.
   */
  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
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
  public void onAttach(Context context) {
    super.onAttach(context);
    // The wrapper is made before injecting, so getContext already returns it while injection runs.
    ensureContextWrapper();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // A second attach is allowed only to the same activity: if a wrapper already exists, the
    // activity found from it must be the one passed in, otherwise this throws with the message
    // shown.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater with a context wrapped around this fragment, so views inflated through
    // it can reach the fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Inject this Fragment.
   *
   * <p>This method is a no-op if it has already been called.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((OrderConfirmationFragment_GeneratedInjector) generatedComponent()).injectOrderConfirmationFragment(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    // Each call goes through getComponentManager, which creates the manager on first use.
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory so Hilt can create ViewModels for this fragment, delegating
    // others to the default factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void _nr_setTrace(Trace trace) {
    try { this._nr_trace = trace; } catch (Exception e) {};
  }
}
