/*
 * Base class for GetTheLookActivity that performs Hilt injection and reports start and stop to the
 * New Relic state monitor. The constructor registers a context-available listener, so inject runs
 * when the activity receives its context, and the injected flag stops it from running twice.
 * Injection goes through a component manager that is created lazily under a lock. The class also
 * supplies Hilt's ViewModel factory and stores a New Relic trace.
 */
package com.jd.vallario.ui.getthelook;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

@Instrumented
abstract class Hilt_GetTheLookActivity extends AppCompatActivity implements GeneratedComponentManagerHolder,
                TraceFieldInterface {

  /**
   * volatile lets the double-checked locking in componentManager safely publish the manager to
   * other threads.
   */
  private volatile ActivityComponentManager componentManager;
  public Trace _nr_trace;

  private final Object componentManagerLock = new Object();

  Hilt_GetTheLookActivity() {
    _init_();
  }

  private void _init_() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            inject();
          }
        });
  }

  private boolean injected = false;
  protected void inject() {
    // The flag turns repeat context callbacks into no-ops.
    if (!injected) {
      injected = true;
      ((GetTheLookActivity_GeneratedInjector) generatedComponent()).injectActivity((GetTheLookActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // This second check inside the lock stops two threads from each creating a manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so that Hilt-provided view models can be created for this
    // activity.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void _nr_setTrace(Trace trace) {
    try {
      _nr_trace = trace;
    } catch (Exception e) {
    }
  }

  @Override
  protected void onStart() {
    super.onStart();
    // The monitor is told about the start only after the framework has handled it.
    ApplicationStateMonitor.getInstance().activityStarted();
  }

  @Override
  protected void onStop() {
    super.onStop();
    ApplicationStateMonitor.getInstance().activityStopped();
  }
}
