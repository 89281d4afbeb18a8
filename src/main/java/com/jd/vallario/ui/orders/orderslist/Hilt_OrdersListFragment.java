/*
 * Base fragment that supplies a wrapped Context and injects the orders list fragment's
 * dependencies on its first attach. onAttach creates the ContextWrapper once through
 * ensureContext. injectIfNeeded then casts the lazily built component to
 * OrdersListFragment_GeneratedInjector and fills the fragment's fields. getContext() returns that
 * wrapper, and each layout inflater is cloned into its own wrapper. ViewModel creation is routed
 * through Hilt's default factories, and a New Relic trace slot is kept for the agent.
 */
package com.jd.vallario.ui.orders.orderslist;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

@Instrumented
abstract class Hilt_OrdersListFragment extends Fragment implements GeneratedComponentManagerHolder, TraceFieldInterface {
  /**
   * Created once by ensureContext and never reset, so later attaches reuse it; onAttach(Activity)
   * checks that it still points at the same activity.
   */
  private ContextWrapper contextWrapper;

  /**
   * True when the library's getContext fix is disabled; then getContext() keeps returning the
   * existing wrapper even when the base fragment has no context.
   */
  private boolean contextInjected;

  // The lazily-created component manager for this fragment
  private volatile FragmentComponentManager componentManager;

  /**
   * Builds the wrapper only on the first call, from whatever context the base fragment holds at
   * that moment, so it must run after attachment.
   */
  private void ensureContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Without a base context and with the fix enabled, returns null as a plain Fragment would
    // instead of wrapping a null context.
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    ensureContext();
    return contextWrapper;
  }

  /**
   * Double-checked locking: the volatile read skips the lock once the manager exists, and the
   * second check inside the lock stops two threads from each creating one.
   */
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
   * Creates the component manager. This method can be overridden to change the creation behavior.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  private final Object componentLock = new Object();

  private boolean injected = false;

  protected void injectIfNeeded() {
    // The flag is set before injecting, so the two onAttach overloads, which can both fire during
    // one attach, inject only once.
    if (!injected) {
      injected = true;
      ((OrdersListFragment_GeneratedInjector) generatedComponent())
            .injectOrdersListFragment(UnsafeCasts.<OrdersListFragment>unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    injectIfNeeded();
  }

  @Override
  public void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);

    ContextWrapper wrapper = contextWrapper;
    // Rejects attaching to a different activity, since the wrapper and injected objects stay tied
    // to the first one.
    Preconditions.checkState(wrapper == null
        || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContext();
    injectIfNeeded();
  }
  @Override
  public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated by this fragment get a context that wraps the inflater's own, tied to this
    // fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the base factory so ViewModels requested from this fragment can be built with Hilt
    // injection.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public Trace trace;

  @Override
  public void _nr_setTrace(Trace trace) {
    try {
      this.trace = trace;
    } catch (Exception e) {
    }
  }
}
