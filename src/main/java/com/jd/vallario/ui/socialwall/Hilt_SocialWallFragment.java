/*
 * Base for the social wall dialog fragment that adds dependency injection to DialogFragment. On
 * attach it wraps the host context in a component-aware ContextWrapper, then injects once through
 * the lazily created component manager. getContext() and onGetLayoutInflater() hand out that
 * wrapper, so callers and inflated views see it. The default ViewModel factory is wrapped so
 * ViewModels can come from the component.
 */
package com.jd.vallario.ui.socialwall;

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
abstract class Hilt_SocialWallFragment extends DialogFragment implements GeneratedComponentManagerHolder, TraceFieldInterface {

  public Trace _nr_trace;

  private ContextWrapper contextWrapper;

  /**
   * Set from the FragmentGetContextFix flag; when true, getContext() keeps returning the wrapper
   * even when the host context is gone.
   */
  private boolean hostContextReady;

  private volatile FragmentComponentManager componentManager;

  private final Object lock = new Object();
  private boolean injected = false;

  private void initContextWrapper() {
    // Builds the wrapper only on the first call, so later attaches reuse the wrapper made for the
    // first host.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hostContextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Returns null before attach or after detach, as a plain Fragment would, unless the fix flag
    // is disabled.
    if (super.getContext() == null && !hostContextReady) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager. This method can be overridden to return a different component
   * manager.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater onto a wrapper so views inflated by this fragment get a context bound to
    // the fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Rejects attachment to a different activity, because the wrapper was built for the first host
    // and would otherwise hold a stale context.
    Preconditions.checkState(contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper)
            == activity, "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      (( SocialWallFragment_GeneratedInjector) generatedComponent()).injectFragment(( SocialWallFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

   @Override
   public void _nr_setTrace(Trace trace) {
      try {
         this._nr_trace = trace;
      } catch (Exception e) {
         //Do nothing.
      }
   }
}
