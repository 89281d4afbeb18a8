/*
 * Base class that gives MyAccountActivity its dependency injection and lifecycle reporting. The
 * constructor registers a context-available listener, so when AppCompatActivity's onCreate
 * dispatches that event, injectIfNeeded casts the lazily created component to
 * MyAccountActivity_GeneratedInjector and fills the subclass's injected fields once. The component
 * manager is built on first use under a lock, and the default ViewModel factory is wrapped by
 * Hilt's. onStart and onStop report to ApplicationStateMonitor, and _nr_setTrace stores a trace
 * object for the monitoring agent.
 */
package com.jd.vallario.ui.account;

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
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

@Instrumented
abstract class Hilt_MyAccountActivity extends AppCompatActivity
    implements GeneratedComponentManagerHolder, TraceFieldInterface {

    /**
     * volatile together with the second null check in componentManager() means a thread that sees
     * a non-null value also sees a fully built manager, without taking the lock.
     */
    private volatile ActivityComponentManager componentManager;

    public Trace _nr_trace;
    /**
     * Used only to serialise the first creation of componentManager.
     */
    private final Object componentLock = new Object();

    /**
     * Set before injection runs, so repeated calls to injectIfNeeded do nothing.
     */
    private boolean injected = false;

    /**
     * Registering in the constructor ensures the listener exists before onCreate dispatches the
     * context-available event, so injection finishes inside super.onCreate.
     */
    Hilt_MyAccountActivity() {
        registerInjectionListener();
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Double-checked locking: at most one manager is created even if two threads call this at
     * once; later calls return the stored instance.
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

    /**
     * The cast to MyAccountActivity assumes this object is that subclass, which holds because this
     * class is abstract and package-private.
     */
    protected void injectIfNeeded() {
        if (!injected) {
            injected = true;
            ((MyAccountActivity_GeneratedInjector) this.generatedComponent())
                .injectMyAccountActivity((MyAccountActivity) UnsafeCasts
                    .unsafeCast(this));
        }
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        injectIfNeeded();
                    }
                    });
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory creates Hilt-injected ViewModels and falls back to the wrapped default
        // factory for the rest.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
     public void _nr_setTrace(Trace trace){
      // Any exception is swallowed, so storing a trace never fails the caller.
      try {
				this._nr_trace = trace;
      } catch (Exception e) {
        // Failed to set trace
      }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Called after super so the activity has finished starting before the monitor counts it;
        // onStop mirrors this.
        ApplicationStateMonitor.getInstance().activityStarted();
    }

    @Override
    protected void onStop() {
        super.onStop();
        ApplicationStateMonitor.getInstance().activityStopped();
    }
}
