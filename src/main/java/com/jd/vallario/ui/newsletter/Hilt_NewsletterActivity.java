/*
 * Base activity for NewsletterActivity that creates a component manager lazily, once, and uses its
 * component to inject the subclass when the activity's context becomes available. The same
 * component backs the default ViewModel factory. It also reports activity start and stop to the
 * New Relic ApplicationStateMonitor and stores a New Relic trace in a public field. Injection is
 * tied to the context-available callback registered in the constructor, so injected fields are set
 * before the subclass's onCreate body runs.
 */
package com.jd.vallario.ui.newsletter;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

@Instrumented
abstract class Hilt_NewsletterActivity extends AppCompatActivity
    implements TraceFieldInterface, GeneratedComponentManager<Object> {
  // Generated Component holder.
  private volatile ActivityComponentManager
      componentManager;

  // Used in generating Component.
  private final Object componentLock = new Object();

  public Trace _nr_trace;
  /**
   * Guards inject so the component injects this activity at most once, even if the context
   * callback fires again.
   */
  private boolean injected = false;

  Hilt_NewsletterActivity() {
    // Registering in the constructor ensures the listener exists before the activity's context
    // becomes available.
    this.initOnContextAvailableListener();
  }

  public final ActivityComponentManager getComponentManager() {
    // Double-checked locking: the unsynchronised check skips the lock once the manager exists, and
    // the second check inside the lock stops two threads from each creating one.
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

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the platform's default factory so ViewModels can be supplied from the activity's
    // component.
    return DefaultViewModelFactories.getActivityFactory(
      this,
      super.getDefaultViewModelProviderFactory()
    );
  }

  private void initOnContextAvailableListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before injecting, so a re-entrant call during injection does not inject
      // twice.
      injected = true;
      ((NewsletterActivity_GeneratedInjector) generatedComponent()).injectNewsletterActivity(UnsafeCasts.<NewsletterActivity>unsafeCast(this));
    }
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Each start and stop is reported so the monitor can follow whether the app is in the
    // foreground.
    ApplicationStateMonitor.getInstance().activityStarted();
  }

  @Override
  protected void onStop() {
    super.onStop();
    ApplicationStateMonitor.getInstance().activityStopped();
  }

  @Override
  public void _nr_setTrace(Trace nr_trace) {
    try {
      _nr_trace = nr_trace;
    } catch (Exception e) {
    }
  }
}
