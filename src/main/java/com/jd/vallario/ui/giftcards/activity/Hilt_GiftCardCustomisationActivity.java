/*
 * Base class for GiftCardCustomisationActivity that sets up Hilt field injection and lifecycle
 * reporting. Its constructor registers a listener that calls inject when a context becomes
 * available during onCreate. inject takes the component from the lazily created
 * ActivityComponentManager, casts it to GiftCardCustomisationActivity_GeneratedInjector and lets
 * it assign the subclass's repositories. View model creation goes through Hilt's activity factory,
 * and onStart and onStop are reported to ApplicationStateMonitor.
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
abstract class Hilt_GiftCardCustomisationActivity extends AppCompatActivity implements GeneratedComponentManagerHolder,
    TraceFieldInterface {
  public Trace _nr_trace;

  /**
   * Created on first use under componentManagerLock. volatile makes the unlocked null check see a
   * fully built manager, so each activity gets exactly one.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set before the component call, so a second call to inject does nothing, even if the first
   * injection threw.
   */
  private boolean injected = false;

  Hilt_GiftCardCustomisationActivity() {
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
      ((GiftCardCustomisationActivity_GeneratedInjector) generatedComponent()).inject(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory wraps the framework default, so Hilt-aware view models get injected while
    // others are built as before.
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
    // Reported after super.onStart, and stops after super.onStop, to the ApplicationStateMonitor
    // singleton.
    ApplicationStateMonitor.getInstance().activityStarted();
  }

  @Override
  protected void onStop() {
    super.onStop();
    ApplicationStateMonitor.getInstance().activityStopped();
  }
}
