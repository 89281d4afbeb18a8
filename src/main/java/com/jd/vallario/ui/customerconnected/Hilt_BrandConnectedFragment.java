/*
 * Base class for BrandConnectedFragment that adds Hilt injection, a Hilt-aware context and New
 * Relic trace support. On attach, the context wrapper is built from the host context, and then the
 * fragment is injected once, guarded by the injected flag. getContext and the layout inflater hand
 * out contexts wrapped by FragmentComponentManager, so lookups made through them can reach this
 * fragment's component. The component manager is created lazily under a lock, and
 * generatedComponent delegates to it.
 */
package com.jd.vallario.ui.customerconnected;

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
public abstract class Hilt_BrandConnectedFragment extends Fragment implements
    GeneratedComponentManagerHolder, TraceFieldInterface {
  private ContextWrapper contextWrapper;

  private boolean allowContextWithoutParent;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public Trace _nr_trace;

  Hilt_BrandConnectedFragment() {

  }

  /**
   * The wrapper is built only on the first call, and later attaches keep it. That is why the
   * Activity overload of onAttach checks that the host activity has not changed.
   */
  private void ensureContextInitialized() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // This flag is read once from the host context. It decides whether getContext may still
      // return the kept wrapper after the fragment has lost its host.
      allowContextWithoutParent = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Before the first attach the flag is false, so this returns null, just as a plain Fragment
    // would without a host.
    if (super.getContext() == null && !allowContextWithoutParent) {
      return null;
    }
    ensureContextInitialized();
    return contextWrapper;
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

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public void onAttach(Context context) {
    // Fragment's onAttach(Context) calls the Activity overload when the host has an activity, so
    // the check and injection may already have run by now. The null check and the injected flag
    // turn the repeats below into no-ops.
    super.onAttach(context);

    ensureContextInitialized();

    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned onto a wrapped context, so views inflated by this fragment can
    // resolve the fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before injecting, so the second onAttach overload does not inject again.
      injected = true;
      ((BrandConnectedFragment_GeneratedInjector) generatedComponent()).inject((BrandConnectedFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    ContextWrapper wrappedContext = contextWrapper;
    // Example: the fragment is attached to activity A and later re-attached to activity B while
    // the old wrapper is still kept. findActivity returns A, which differs from B, so checkState
    // throws.
    Preconditions.checkState(
        wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) ==
            activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");

    ensureContextInitialized();

    inject();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The default factory is wrapped so Hilt can build its own ViewModels, while the superclass
    // factory handles all other ViewModel types.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void _nr_setTrace(Trace nr_trace) {
    try {
      // Stores the trace passed in by the monitoring agent; any exception raised here is
      // swallowed.
      this._nr_trace = nr_trace;
    } catch (Exception e) {

    }
  }
}
