/*
 * Connects an activity to Hilt's activity component and injects TryonRequestsActivity when a
 * context first becomes available during creation. The component manager is built lazily under
 * componentLock, and the injected flag limits injection to one run. onStart and onStop also report
 * to the instrumentation agent's application state monitor.
 */
package com.jd.vallario.ui.instoremode.tryonrequests;

import android.content.Context;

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

/**
 * Abstract, with a package-private constructor. inject() casts this to TryonRequestsActivity, so
 * that must be the concrete subclass.
 */
@Instrumented
public abstract class Hilt_TryonRequestsActivity extends AppCompatActivity implements GeneratedComponentManagerHolder, TraceFieldInterface {

    /**
     * Volatile so that the unlocked check in componentManager() sees a fully constructed manager.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentLock = new Object();
    private boolean injected = false;

    public Trace trace;

    Hilt_TryonRequestsActivity() {
        // Registering in the constructor puts the listener in place before creation makes a
        // context available, so injection happens inside the first super.onCreate call.
        registerContextListener();
    }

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

    protected void inject() {
        if (!injected) {
            // Raised before injecting, so an injector that throws is not run a second time.
            injected = true;
            TryonRequestsActivity_GeneratedInjector injector =
                    (TryonRequestsActivity_GeneratedInjector) generatedComponent();

            TryonRequestsActivity thisActivity = (TryonRequestsActivity) UnsafeCasts.unsafeCast(this);
            injector.injectTryonRequestsActivity(thisActivity);
        }
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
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

    @Override
    public void _nr_setTrace(Trace trace) {
        try {
            this.trace = trace;
        } catch (Exception e) {}
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with activityStopped in onStop; each start report needs its matching stop.
        ApplicationStateMonitor.getInstance().activityStarted();
    }

    @Override
    protected void onStop() {
        super.onStop();
        ApplicationStateMonitor.getInstance().activityStopped();
    }
}
