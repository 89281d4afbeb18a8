/*
 * Base for the social wall activity that adds dependency injection and lifecycle reporting to
 * AppCompatActivity. The constructor registers a context-available listener, so inject() runs when
 * the activity's context becomes available during onCreate. inject() gets the lazily built
 * component through componentManager() and passes this activity to its injector. The default
 * ViewModel factory is wrapped so ViewModels can come from that component, and onStart/onStop
 * report to the application state monitor.
 */
package com.jd.vallario.ui.socialwall;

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
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

@Instrumented
abstract class Hilt_SocialWallActivity extends AppCompatActivity implements GeneratedComponentManagerHolder, TraceFieldInterface {

  public Trace _nr_trace;

  /**
   * Volatile so the double-checked creation in componentManager() publishes a fully built manager
   * to other threads.
   */
  private volatile ActivityComponentManager componentManager;
  private final Object lock = new Object();
  private boolean injected = false;

  Hilt_SocialWallActivity() {
    setupInjection();
  }

  public final ActivityComponentManager componentManager() {
    // Double-checked locking: after creation, the unsynchronized check skips the lock. The second
    // check inside the lock stops two threads that both saw null from each building a manager.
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
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void inject() {
    // The flag makes injection one-shot even if the listener fires again.
    if (!injected) {
      injected = true;
      (( SocialWallActivity_GeneratedInjector) generatedComponent()).injectActivity(( SocialWallActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  private void setupInjection() {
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
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onStart() {
    super.onStart();
    ApplicationStateMonitor.getInstance().activityStarted();
  }

  @Override
  protected void onStop() {
    super.onStop();
    ApplicationStateMonitor.getInstance().activityStopped();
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
