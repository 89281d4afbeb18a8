/*
 * Base activity that injects BrandsListActivity and supplies its view model factory. The
 * constructor registers a context-available listener that calls inject. inject asks the lazily
 * built ActivityComponentManager for its component, casts it to
 * BrandsListActivity_GeneratedInjector and injects this activity once. The same manager backs
 * generatedComponent, while onStart and onStop report lifecycle changes to
 * ApplicationStateMonitor.
 */
package com.jd.vallario.ui.presentation.brands;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

@Instrumented
public abstract class Hilt_BrandsListActivity extends AppCompatActivity implements GeneratedComponentManagerHolder, TraceFieldInterface {

  /**
   * Built on first use by componentManager(); volatile, so a thread that sees it non-null also
   * sees the finished object.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  public Trace _nr_trace;

  /**
   * Guards inject so the component injects this activity at most once, even if inject is called
   * again.
   */
  private boolean injected = false;

  Hilt_BrandsListActivity() {
    registerInjectionListener();
  }

  // Injects dependencies once the activity's context becomes available.
  private void registerInjectionListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {

      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((BrandsListActivity_GeneratedInjector) generatedComponent()).injectBrandsListActivity((BrandsListActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the activity's own default factory, so view models are created through
    // DefaultViewModelFactories.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this,
        super.getDefaultViewModelProviderFactory());
  }

  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }
  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
    if (componentManager == null) {
      // Checking again inside the lock keeps two threads that both saw null from creating two
      // managers.
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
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
          _nr_trace = trace;
      } catch (Exception e) {

      }
  }
}
