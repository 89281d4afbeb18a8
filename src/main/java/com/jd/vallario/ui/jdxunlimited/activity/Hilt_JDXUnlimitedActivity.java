/*
 * Base activity that injects the membership activity's dependencies and reports the activity's
 * start and stop to a monitoring agent. The constructor registers a context listener, and when a
 * context becomes available inject() casts the lazily built component to the activity's injector
 * and fills its fields. The component manager is created at most once, under a lock, and then
 * shared by every call to generatedComponent(). The default view-model factory is wrapped so that
 * view models come from the injected component.
 */
package com.jd.vallario.ui.jdxunlimited.activity;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

@Instrumented
abstract class Hilt_JDXUnlimitedActivity extends AppCompatActivity implements GeneratedComponentManagerHolder, TraceFieldInterface {
    /**
     * Volatile so that the unlocked null check in componentManager() sees a fully built manager
     * published by another thread.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Makes inject() run only once, even if a context is reported more than once.
     */
    private boolean injected = false;
    public Trace _nr_trace;

    Hilt_JDXUnlimitedActivity() {
        registerContextListener();
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked: the lock is taken only while no manager exists yet, and the second check
        // stops two racing threads from building two managers.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((JDXUnlimitedActivity_GeneratedInjector) generatedComponent())
                    .injectActivity((JDXUnlimitedActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    // Injection runs once a context becomes available to the activity.
    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_JDXUnlimitedActivity.this.inject();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void _nr_setTrace(Trace trace) {
        try {
            this._nr_trace = trace;
        } catch (Exception e) {
        }
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so that view models requested by this activity are built
        // through the injected component.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs after the superclass's onStart, so the agent is told only once the activity has
        // started.
        ApplicationStateMonitor.getInstance().activityStarted();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Paired with activityStarted() in onStart, so the agent sees each start matched by a
        // stop.
        ApplicationStateMonitor.getInstance().activityStopped();
    }
}
