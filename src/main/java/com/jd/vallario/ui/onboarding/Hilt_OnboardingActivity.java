/*
 * Base activity that lazily builds one activity-scoped component manager and injects the
 * subclass's members when AndroidX reports that the activity's context is available. The
 * constructor registers that listener, and inject() casts the component to
 * OnboardingActivity_GeneratedInjector to do the work. A flag limits injection to a single call
 * even if the callback fires again. It also routes the default ViewModel factory through Hilt and
 * reports start and stop to the New Relic application state monitor.
 */
package com.jd.vallario.ui.onboarding;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

@Instrumented
public abstract class Hilt_OnboardingActivity extends AppCompatActivity implements GeneratedComponentManager<Object>, TraceFieldInterface {

  /**
   * Holds the trace passed to _nr_setTrace; no method in this class reads it.
   */
  public Trace _nr_trace;

  // Generated Component holder that holds the Single Component.
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  // Lock used when the componentManager is initialized.
  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_OnboardingActivity() {
    super();
    setupOnContextAvailableListener();
  }

   /**
    * Double-checked locking: the volatile read skips the lock once the manager exists, and the
    * second null check inside the lock means two racing threads still create only one manager.
    */
   public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Overridable factory for the manager; getComponentManager calls it at most once, while holding
   * the lock.
   */
  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  protected void inject() {
    // The flag is set before the injector call, so a second context-available callback returns
    // here without injecting again.
    if (!injected) {
      injected = true;
      ((OnboardingActivity_GeneratedInjector) generatedComponent()).injectOnboardingActivity(UnsafeCasts.unsafeCast(this));
    }
  }

  private void setupOnContextAvailableListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory so Hilt can create ViewModels for this activity, delegating
    // others to the default factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Reported after super.onStart(), so the monitor sees the start only after the framework has
    // started the activity.
    ApplicationStateMonitor.getInstance().activityStarted();
  }

  @Override
  protected void onStop() {
    super.onStop();
    ApplicationStateMonitor.getInstance().activityStopped();
  }

  @Override
  public void _nr_setTrace(Trace trace) {
    try { this._nr_trace = trace; } catch (Exception e) {};
  }
}
