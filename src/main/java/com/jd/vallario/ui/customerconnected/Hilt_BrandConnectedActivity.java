/*
 * Base class for BrandConnectedActivity that adds Hilt injection and New Relic monitoring to the
 * activity lifecycle. The constructor registers a context-available listener, so inject() runs as
 * soon as the activity has a context. inject() gets the activity component from the lazily built
 * ActivityComponentManager and passes the activity to the generated injector. Start and stop
 * events go to the application state monitor, and ViewModels are created through Hilt's default
 * factory.
 */
package com.jd.vallario.ui.customerconnected;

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
public abstract class Hilt_BrandConnectedActivity extends AppCompatActivity implements
    GeneratedComponentManagerHolder, TraceFieldInterface {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public Trace _nr_trace;

  Hilt_BrandConnectedActivity() {

    registerContextListener();
  }

  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      // This is double-checked locking on a volatile field: threads that race here still end up
      // sharing a single manager.
      synchronized (componentManagerLock) {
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
      // The flag is set before injecting, so any later context callback returns without injecting
      // again.
      injected = true;
      ((BrandConnectedActivity_GeneratedInjector) generatedComponent()).inject((BrandConnectedActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  // Injects members as soon as the activity has a context.
  private void registerContextListener() {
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
    // The default factory is wrapped so Hilt can build its own ViewModels, while the superclass
    // factory handles all other ViewModel types.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void _nr_setTrace(Trace nr_trace) {
    try {
      this._nr_trace = nr_trace;
    } catch (Exception e) {

    }
  }

  @Override
  protected void onStart() {
    super.onStart();
    // The monitor is notified only after the superclass has finished handling start; stop below
    // follows the same order.
    ApplicationStateMonitor.getInstance().activityStarted();
  }

  @Override
  protected void onStop() {
    super.onStop();
    ApplicationStateMonitor.getInstance().activityStopped();
  }
}
