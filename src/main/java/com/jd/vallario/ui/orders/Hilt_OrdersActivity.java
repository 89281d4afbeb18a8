/*
 * Base class for OrdersActivity that wires Hilt member injection and activity monitoring. The
 * constructor registers a context-available listener, so inject() runs during super.onCreate,
 * before OrdersActivity reads its injected repositories. The injected flag stops a second
 * injection. The component manager is created lazily with double-checked locking on componentLock.
 * The ViewModel factory is wrapped with Hilt's activity factory, and onStart and onStop report
 * activity starts and stops to the application state monitor.
 */
package com.jd.vallario.ui.orders;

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
abstract class Hilt_OrdersActivity extends AppCompatActivity implements GeneratedComponentManagerHolder, TraceFieldInterface {
    /**
     * The field is volatile so that, under the double-checked locking below, another thread never
     * sees a partly built manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock;
    private boolean injected;
    public Trace trace;

    class InjectionListener implements OnContextAvailableListener {
        InjectionListener() {
        }

        @Override
        public void onContextAvailable(Context context) {
            Hilt_OrdersActivity.this.inject();
        }
    }

    Hilt_OrdersActivity() {
        this.componentLock = new Object();
        this.injected = false;
        registerContextListener();
    }

    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            // The second null check inside the lock keeps two racing callers from each creating a
            // manager.
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Injection runs at most once per instance, even if the context becomes available again.
     */
    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((OrdersActivity_GeneratedInjector) generatedComponent()).injectOrdersActivity((OrdersActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new InjectionListener());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Stores the trace handed in by the instrumentation agent; TraceFieldInterface requires this
     * setter.
     */
    @Override
    public void _nr_setTrace(Trace trace) {
        try {
            this.trace = trace;
        } catch (Exception e) {
        }
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the default one, so Hilt-aware ViewModels resolve and other
        // ViewModels still use the default factory.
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
