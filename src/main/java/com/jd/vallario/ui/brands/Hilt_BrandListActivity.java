/*
 * Base activity that injects BrandListActivity's fields once and reports start and stop to the New
 * Relic agent. The constructor registers a context listener, which fires within super.onCreate, so
 * the repositories are set before BrandListActivity's own onCreate code runs. injectIfNeeded then
 * runs the generated injector through a lazily built component manager. ViewModel factory lookups
 * go through Hilt's activity factory.
 */
package com.jd.vallario.ui.brands;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

@Instrumented
abstract class Hilt_BrandListActivity extends AppCompatActivity  implements GeneratedComponentManagerHolder, TraceFieldInterface {
  /**
   * Volatile, so the double-checked lock in componentManager hands other threads a fully built
   * manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  Hilt_BrandListActivity() {
    super();
    _initHubActivity();
  }

  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  private void _initHubActivity() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectIfNeeded();
      }
    });
  }

  protected void injectIfNeeded() {
    // The flag limits injection to one time per instance, even if the context becomes available
    // again.
    if (!injected) {
      injected = true;
      ((BrandListActivity_GeneratedInjector) generatedComponent()).injectBrandListActivity((BrandListActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Reports the activity as started after the framework's own onStart work.
    ApplicationStateMonitor.getInstance().activityStarted();
  }

  @Override
  protected void onStop() {
    super.onStop();
    ApplicationStateMonitor.getInstance().activityStopped();
  }
  /**
   * Holds the trace the agent passes in through _nr_setTrace.
   */
  public Trace trace;
  @Override
  public void _nr_setTrace(Trace nr_trace){
    try {
      this.trace = nr_trace;
    } catch (Exception e){
    }
  }
}
