/*
 * Generated base class placed under CustomisationActivity. It creates the activity's Hilt
 * component lazily and injects the activity once, as soon as a context is available. It also wraps
 * the default ViewModel factory with Hilt's, and reports start and stop to the application state
 * monitor. It also keeps the trace object handed to it by the instrumentation library.
 */
package com.jd.vallario.ui.customisation;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

@Instrumented
abstract class Hilt_CustomisationActivity extends AppCompatActivity implements GeneratedComponentManagerHolder, TraceFieldInterface {
  /**
   * Volatile so the double-checked creation in componentManager publishes a fully built manager to
   * other threads.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Guards inject so repeated context callbacks inject the fields only once.
   */
  private boolean injected = false;

  /**
   * Registering in the constructor makes injection happen during super.onCreate, before the
   * subclass's onCreate body uses customerRepository.
   */
  Hilt_CustomisationActivity() {
    registerContextListener();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Creates the manager at most once: the second null check inside the lock stops two threads from
   * both creating one.
   */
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

  protected void inject() {
    if (!injected) {
      injected = true;
      ((CustomisationActivity_GeneratedInjector) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
    }
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Lets ViewModels requested by this activity get Hilt's injected factories, falling back to
    // the default factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onStart() {
      super.onStart();
      // Called after super.onStart, so the monitor sees the activity as started; onStop mirrors
      // this.
      ApplicationStateMonitor.getInstance().activityStarted();
  }

  @Override
  protected void onStop() {
      super.onStop();
      ApplicationStateMonitor.getInstance().activityStopped();
  }

  public Trace trace;

  /**
   * Stores the trace the instrumentation library passes in.
   */
  @Override
  public void _nr_setTrace(Trace trace) {
      try {
          this.trace = trace;
      } catch (Exception e) {
          // Failed to set the trace
      }
  }
}
