/*
 * Base class for GiftCardActivity that sets up Hilt field injection and lifecycle reporting. The
 * constructor registers a context-available listener, so inject runs inside onCreate once a
 * context exists. inject asks the lazily created ActivityComponentManager for the component, casts
 * it to GiftCardActivity_GeneratedInjector and fills the subclass's repositories. The class also
 * routes default view model creation through Hilt's factory. It reports onStart and onStop to
 * ApplicationStateMonitor.
 */
package com.jd.vallario.ui.giftcards.activity;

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
abstract class Hilt_GiftCardActivity extends AppCompatActivity implements GeneratedComponentManagerHolder,
    TraceFieldInterface {
  public Trace _nr_trace;

  /**
   * volatile together with the lock gives double-checked creation: one manager per activity, even
   * if two threads ask at the same moment.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards inject so the fields are assigned at most once per instance, even if the listener fires
   * again.
   */
  private boolean injected = false;

  Hilt_GiftCardActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    this.addOnContextAvailableListener(new OnContextAvailableListener() {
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

  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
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
      injected = true;
      ((GiftCardActivity_GeneratedInjector) generatedComponent()).inject(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the framework's default factory so view models set up for Hilt get their dependencies.
    // Other view models fall through to the wrapped factory.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void _nr_setTrace(Trace trace) {
    try {
      this._nr_trace = trace;
    } catch (Exception e) {
    }

  }

  @Override
  protected void onStart() {
    super.onStart();
    // Start and stop are reported to the ApplicationStateMonitor singleton, each after the
    // framework's own work in super.
    ApplicationStateMonitor.getInstance().activityStarted();
  }

  @Override
  protected void onStop() {
    super.onStop();
    ApplicationStateMonitor.getInstance().activityStopped();
  }
}
