/*
 * Base class through which Hilt attaches a dependency component to the enrolled fragment. On
 * attach, initContext wraps the host context once and inject then casts the generated component to
 * JDXUnlimitedEnrolledFragment_GeneratedInjector to fill the fragment's fields. The component
 * manager is created lazily and at most once, even when several threads ask for it. Layout
 * inflation and the default ViewModel factory are also routed through the component, so views and
 * view models built for this fragment can resolve injected dependencies.
 */
package com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedenrolled;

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

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

@Instrumented
abstract class Hilt_JDXUnlimitedEnrolledFragment extends Fragment implements GeneratedComponentManagerHolder, TraceFieldInterface
{
  /**
   * Built on the first attach and kept afterwards; getContext returns this wrapper instead of the
   * raw host context.
   */
  private ContextWrapper contextWrapper;

  /**
   * Taken from FragmentGetContextFix; decides whether getContext may still return the wrapper once
   * the base context is gone.
   */
  private boolean contextReady;

  private volatile FragmentComponentManager componentManager;

  private final Object lock = new Object();

  private boolean injected = false;

  protected FragmentComponentManager createComponentManager()
  {
    return new FragmentComponentManager( this );
  }

  private void initContext()
  {
    // The null check means only the first attach builds the wrapper, and every later call reuses
    // it.
    if ( contextWrapper == null )
    {
      contextWrapper = FragmentComponentManager.createContextWrapper( super.getContext(), this );
      contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext()
  {
    // Before attach, or after detach, the base context is null; the old wrapper is returned then
    // only if contextReady was set, otherwise null as for a plain fragment.
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    initContext();
    return contextWrapper;
  }

  public final FragmentComponentManager componentManager()
  {
    // Double-checked locking: the volatile field makes a published manager visible to all threads,
    // and the lock keeps createComponentManager to a single run.
    if ( componentManager == null )
    {
      synchronized ( lock )
      {
        if ( componentManager == null )
        {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent()
  {
    return componentManager().generatedComponent();
  }

  @Override
  public void onAttach( Context context )
  {
    super.onAttach( context );
    // The wrapper must exist before injection, since injection works through the same component.
    initContext();
    inject();
  }

  @Override
  public void onAttach( Activity activity )
  {
    super.onAttach( activity );
    ContextWrapper wrappedActivity = contextWrapper;
    // Fails if a wrapper already exists for a different activity, which happens when one instance
    // is attached to a new host.
    Preconditions.checkState(
      wrappedActivity == null || FragmentComponentManager.findActivity( wrappedActivity ) == activity,
      "onAttach called multiple times with different Context! Hilt Fragments"
        + " should not be retained." );
    initContext();
    inject();
  }

  protected void inject()
  {
    // Both onAttach overloads call inject, and the AndroidX onAttach(Context) also calls
    // onAttach(Activity), so this flag keeps injection to one run.
    if ( !injected )
    {
      injected = true;
      ( ( JDXUnlimitedEnrolledFragment_GeneratedInjector ) generatedComponent() ).injectFragment( UnsafeCasts.<JDXUnlimitedEnrolledFragment>unsafeCast( this ) );
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater( Bundle savedInstanceState )
  {
    LayoutInflater inflater = super.onGetLayoutInflater( savedInstanceState );
    // Cloning the inflater with the wrapped context gives views inflated by this fragment access
    // to the component.
    return inflater.cloneInContext( FragmentComponentManager.createContextWrapper( inflater, this ) );
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory()
  {
    // Wraps the default factory so that Hilt-injected view models can be created for this
    // fragment.
    return DefaultViewModelFactories.getFragmentFactory( this, super.getDefaultViewModelProviderFactory() );
  }

  /**
   * Holds whatever tracing object the agent passes in through _nr_setTrace.
   */
  public Trace trace;

  @Override
  public void _nr_setTrace(Trace nr_trace) {
	  try {
     	this.trace = nr_trace;
      } catch (Exception e) {
	  }
  }
}
