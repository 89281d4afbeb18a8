/*
 * Sets up dependency injection and monitoring for the 360 image screen. The constructor registers
 * a context-available listener, and that listener calls inject(). inject() gets the component
 * through componentManager() and fills the fields of the concrete Product360ImageActivity. The
 * component manager is built lazily under a lock and cached in a volatile field. Start and stop
 * are reported to the New Relic application state monitor, and a trace can be attached through
 * _nr_setTrace.
 */
package com.jd.vallario.ui.productdetail.threesixty;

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
abstract class Hilt_Product360ImageActivity extends AppCompatActivity implements GeneratedComponentManager<Object>, TraceFieldInterface {
    /**
     * The field is volatile so that a thread that reads it as non-null also sees a fully built
     * manager; it is written only inside componentManager().
     */
    private volatile ActivityComponentManager componentManager;
    private final Object lock = new Object();
    /**
     * Guards inject() so that members are injected at most once for each activity instance.
     */
    private boolean injected = false;
    public Trace trace;

    Hilt_Product360ImageActivity() {
        // The listener must be registered in the constructor so that injection runs during
        // super.onCreate, before subclass code reads the injected fields.
        this.setupInjectionListener();
    }

    public final ActivityComponentManager componentManager() {
        // lazily created once, guarded by double-checked locking
        if (this.componentManager == null) {
            Object monitor = this.lock;
            synchronized (monitor) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((Product360ImageActivity_GeneratedInjector) this.generatedComponent()).injectMembers((Product360ImageActivity) UnsafeCasts.unsafeCast(this));
        }

    }

    private void setupInjectionListener() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_Product360ImageActivity.this.inject();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that ViewModels can be created through the injection
        // component.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Tells the monitor that an activity became visible; this is paired with activityStopped
        // in onStop.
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
            this.trace = trace;
        } catch (Exception e) {
        }

    }
}
