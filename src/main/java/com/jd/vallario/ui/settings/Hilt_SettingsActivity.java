/*
 * Base class of SettingsActivity that supplies its dependency injection and lifecycle reporting. A
 * component manager is created lazily on first use and gives access to the generated component.
 * The constructor registers a listener, and when the activity's context becomes available that
 * listener casts the component to the generated injector and injects the concrete activity. Start
 * and stop events are forwarded to ApplicationStateMonitor, and the default ViewModel factory
 * wraps the superclass factory.
 */
package com.jd.vallario.ui.settings;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

@Instrumented
abstract class Hilt_SettingsActivity extends AppCompatActivity
    implements GeneratedComponentManagerHolder,
        TraceFieldInterface {
  /**
   * volatile together with componentLock gives double-checked locking, so at most one manager is
   * created even when several threads call at once.
   */
  private volatile ActivityComponentManager componentManager;
  public com.newrelic.agent.android.tracing.Trace _nr_trace;

  private final Object componentLock = new Object();

  /**
   * The flag is set before the injector runs, so a second context-available callback does nothing.
   */
  private boolean injected = false;

  Hilt_SettingsActivity() {
    super();
    // The listener is registered at construction so that it is already in place when the context
    // becomes available.
    registerInjectionListener();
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

  /**
   * Injects this activity's dependencies, at most once per instance.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((SettingsActivity_GeneratedInjector) generatedComponent()).injectSettingsActivity((SettingsActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  private void registerInjectionListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public void _nr_setTrace(Trace trace) {
      try {
          this._nr_trace = trace;
      } catch (Exception e) {
      }
  }

  /**
   * Called only from componentManager, inside the lock, the first time the manager is needed.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Reported after the superclass has handled the start.
    ApplicationStateMonitor.getInstance().activityStarted();
  }

  @Override
  protected void onStop() {
    super.onStop();
    ApplicationStateMonitor.getInstance().activityStopped();
  }
}
