/*
 * Base class for CheckStoreStockActivity that injects it through Hilt. The constructor registers a
 * context-available listener; on the activity's first context it lazily builds the
 * ActivityComponentManager and runs CheckStoreStockActivity_GeneratedInjector once. The class also
 * wraps the default ViewModel factory, keeps a New Relic Trace, and reports start and stop to
 * ApplicationStateMonitor.
 */
package com.jd.vallario.ui.pickfromstore;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

@Instrumented
abstract class Hilt_CheckStoreStockActivity extends AppCompatActivity implements GeneratedComponentManagerHolder, TraceFieldInterface {
    private volatile ActivityComponentManager componentManager;
    private boolean injected = false;
    private final Object lock = new Object();
    public Trace trace;

    Hilt_CheckStoreStockActivity() {
        // Registered in the constructor so the listener is in place before onCreate dispatches the
        // context-available event that triggers injection.
        registerContextListener();
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking on a volatile field, so only the first caller to get through the
        // lock creates the manager.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void injectActivity() {
        if (!this.injected) {
            // The flag is set before the injector runs, so a second context-available event does
            // not inject again.
            this.injected = true;
            ((CheckStoreStockActivity_GeneratedInjector) generatedComponent()).injectCheckStoreStockActivity((CheckStoreStockActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_CheckStoreStockActivity.this.injectActivity();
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
            this.trace = trace;
        } catch (Exception unused) {
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Lets Hilt ViewModels be created here, with the superclass factory passed as the delegate
        // for the others.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each start report here is paired with activityStopped in onStop, and both run after the
        // superclass call.
        ApplicationStateMonitor.getInstance().activityStarted();
    }

    @Override
    protected void onStop() {
        super.onStop();
        ApplicationStateMonitor.getInstance().activityStopped();
    }
}
