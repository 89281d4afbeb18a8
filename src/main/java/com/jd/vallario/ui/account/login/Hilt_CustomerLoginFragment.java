/*
 * Base class that lets a DialogFragment take part in Hilt injection: initContext wraps the
 * fragment's context once, componentManager lazily builds the FragmentComponentManager, and
 * injectFragment injects the fragment as a CustomerLoginFragment once. Both onAttach overloads set
 * up the context and then inject, and layout inflaters are cloned onto a wrapped context. It also
 * keeps a trace object set through _nr_setTrace.
 */
package com.jd.vallario.ui.account.login;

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

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

@Instrumented
abstract class Hilt_CustomerLoginFragment extends DialogFragment implements GeneratedComponentManagerHolder, TraceFieldInterface {
  private ContextWrapper contextWrapper;

  /**
   * When the FragmentGetContextFix flag is disabled, getContext keeps returning the wrapper even
   * once super.getContext() is null.
   */
  private boolean contextInjected;

  /**
   * Volatile so that the unlocked first check in componentManager sees a manager that is fully
   * built.
   */
  private volatile FragmentComponentManager componentManager;
    public Trace _nr_trace;

  private final Object componentLock = new Object();

  /**
   * Lets the two onAttach overloads both call injectFragment while injection happens only once.
   */
  private boolean injected = false;

  /**
   * Creates or gets the Hilt ContextWrapper.
   */
  private void initContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Before attach this returns null unless the flag above is set.
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    initContext();
    return contextWrapper;
  }

  /**
   * Gets or creates the {@link FragmentComponentManager}.
   */
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      // The second null check inside the lock stops two threads from each creating a manager.
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates a new component manager {@link FragmentComponentManager}.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
      injectFragment();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views receive a wrapped context, so they can reach the fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  protected void injectFragment() {
    if (!injected) {
      injected = true;
      // The cast holds only if the component implements CustomerLoginFragment_GeneratedInjector.
      CustomerLoginFragment_GeneratedInjector injector = ((CustomerLoginFragment_GeneratedInjector) generatedComponent());
      CustomerLoginFragment fragment = UnsafeCasts.unsafeCast(this);

      injector.inject(fragment);
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = contextWrapper;
    // A re-attach is accepted only to the same activity; a different one fails the state check
    // with the message shown.
    Preconditions.checkState(
        wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments "
            + "should not be retained.");
    initContext();
          injectFragment();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so that ViewModels can be created through Hilt.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

    @Override
    public void _nr_setTrace(Trace trace) {
        try {
            this._nr_trace = trace;
        } catch (Exception e) {

        }
    }
}
