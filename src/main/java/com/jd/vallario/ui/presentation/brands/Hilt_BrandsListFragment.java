package com.jd.vallario.ui.presentation.brands;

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

import dagger.hilt.android.internal.managers.f_2;

import ov.a_2;

import tv.b_2;
import tv.c_2;
import tv.d_2;

/**
 * Base for BrandsListFragment: it wraps the fragment's context and injects fields once, on the
 * first attach.
 */
@Instrumented
public abstract class Hilt_BrandsListFragment extends Fragment implements b_2, TraceFieldInterface {

  private ContextWrapper contextWrapper;

  private boolean baseContextAvailable;

  private volatile f_2 componentManager;

  private final Object componentManagerLock = new Object();

  public Trace _nr_trace;

  private boolean injected = false;

  Hilt_BrandsListFragment() {
  }

  // Can be called multiple times; the wrapper is created only once.
  private void initContext() {
    // The wrapper is built from the first attached context and kept for the life of the fragment.
    if (contextWrapper == null) {
      contextWrapper = f_2.b(super.getContext(), this);
      baseContextAvailable = a_2.a(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Returns null before the first attach. Once baseContextAvailable is true, the wrapper is
    // returned even after super.getContext() becomes null.
    if (super.getContext() == null && !baseContextAvailable) {
      return null;
    }
    initContext();
    return contextWrapper;
  }

  protected f_2 createComponentManager() {
    return new f_2(this);
  }
  public final f_2 getComponentManager() {
    // Double-checked locking. volatile publishes the built manager to other threads, and
    // createComponentManager runs at most once.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
            componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public void onAttach(Context context) {
    // Both onAttach overloads can run for one attach, and the injected flag limits injection to a
    // single pass.
    super.onAttach(context);
    initContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated for this fragment use a clone tied to the context from f_2.c, not the plain
    // inflater.
    return inflater.cloneInContext(f_2.c(inflater, this));
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((BrandsListFragment_GeneratedInjector) X8()).injectBrandsListFragment((BrandsListFragment) d_2.a(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // The wrapper is never rebuilt, so a later attach to another activity would keep the old one.
    // This condition covers that case.
    c_2.c(contextWrapper == null || f_2.d(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    inject();
  }

  @Override
  public final Object X8() {
    return getComponentManager().X8();
  }
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return rv.a_2.b(this,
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
