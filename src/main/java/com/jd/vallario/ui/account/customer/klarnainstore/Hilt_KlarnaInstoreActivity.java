/*
 * Base activity that injects KlarnaInstoreActivity's fields as soon as a context is available, and
 * reports start and stop to the tracing agent's ApplicationStateMonitor. The constructor registers
 * a context listener that calls injectIfNeeded. That method casts the object from
 * generatedComponent() to KlarnaInstoreActivity_GeneratedInjector and injects this activity. The
 * component manager is created lazily, once per instance, and backs both generatedComponent and
 * injection. The default ViewModel factory is wrapped so that this activity's ViewModels come
 * through DefaultViewModelFactories.
 */
package com.jd.vallario.ui.account.customer.klarnainstore;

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

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

@Instrumented
public abstract class Hilt_KlarnaInstoreActivity extends AppCompatActivity implements GeneratedComponentManagerHolder, TraceFieldInterface {

    /**
     * Volatile so that the double-checked creation in componentManager() publishes a fully built
     * manager to other threads.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object lock = new Object();
    private boolean injected = false;

    Hilt_KlarnaInstoreActivity() {
        super();
        registerContextListener();
    }

    /**
     * Double-checked locking: the outer null test skips the lock once the manager is set, and the
     * inner test stops two threads that both saw null from each creating a manager.
     */
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected void injectIfNeeded() {
        // The flag is set before injecting, so any repeat call returns at once.
        if (!injected) {
            injected = true;
            ((KlarnaInstoreActivity_GeneratedInjector) generatedComponent())
                .injectKlarnaInstoreActivity(UnsafeCasts.<KlarnaInstoreActivity>unsafeCast(this));
        }
    }

    /**
     * Called from the constructor, so the fields are injected once the activity first gets a
     * context.
     */
    private void registerContextListener() {
        addOnContextAvailableListener(
            new OnContextAvailableListener() {
                @Override
                public void onContextAvailable(Context context) {
                    Hilt_KlarnaInstoreActivity.this.injectIfNeeded();
                }
            }
        );
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void _nr_setTrace(Trace trace) {
        try {
        this.trace = trace;
        } catch (Exception e) {}
    }
    public Trace trace;

    /**
     * Protected so a subclass can supply another manager; componentManager() calls it at most once
     * per instance.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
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
}
