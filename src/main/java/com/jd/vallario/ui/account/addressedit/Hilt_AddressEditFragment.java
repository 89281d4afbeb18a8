/*
 * Base dialog fragment that connects AddressEditFragment to Dagger Hilt injection: on attach it
 * wraps the context, builds a component manager once, and injects the fragment a single time.
 * getContext and the layout inflater both hand out Hilt-wrapped contexts, and the ViewModel
 * factory is routed through Hilt's defaults. It also holds a Trace set through instrumentation.
 */
package com.jd.vallario.ui.account.addressedit;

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

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

@Instrumented
abstract class Hilt_AddressEditFragment extends DialogFragment
    implements TraceFieldInterface, GeneratedComponentManagerHolder {
  private ContextWrapper contextWrapper;

  private boolean disableGetContextFallback;

  // Generated Component holder.
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  // Set once the fragment has been injected.
  private boolean injected = false;

  private void ensureContextWrapper() {
    // The wrapper is built once, from the context present at the first call, and is then reused.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), /* parent= */ this);
      disableGetContextFallback = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Before attachment this returns null unless the fallback is disabled, in which case it goes
    // on to build or return the wrapper.
    if (super.getContext() == null && !disableGetContextFallback) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  /**
   * Returns the generated component manager.
   *
   * @return The generated component manager.
   */
  public final FragmentComponentManager componentManager() {
    // The volatile field lets later calls skip the lock, and the second check inside the lock
    // stops two threads from each building a manager.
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
   * Creates the component manager for this fragment.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned over a wrapper, so views inflated by this fragment see the Hilt
    // fragment context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, /* parent= */ this));
  }

  protected void injectIfNeeded() {
    // The flag is set before inject runs, so the other onAttach overload, which also calls this
    // method, cannot inject a second time.
    if (!injected) {
      injected = true;
      ((AddressEditFragment_GeneratedInjector) generatedComponent()).inject(UnsafeCasts.<AddressEditFragment>unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    // The fragment must not be attached to a different activity than before.
    ContextWrapper wrapper = contextWrapper;
    // Attaching again to a different activity fails here, because the existing wrapper and the
    // objects injected through it belong to the first activity.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    ensureContextWrapper();
    injectIfNeeded();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public void _nr_setTrace(Trace trace) {
    try {
      // Any exception raised while storing the trace is swallowed.
      this.trace = trace;
    } catch (Exception e) {
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
    // Hilt's factory wraps the default one so that ViewModels can be created with injected
    // dependencies.
    return DefaultViewModelFactories.getFragmentFactory(this, defaultFactory);
  }

  public Trace trace;
}
