/*
 * Gives the checkout activity Hilt dependency injection and New Relic tracing hooks. The
 * constructor registers a context-available listener, so inject runs once the activity's context
 * exists. inject takes the component from a lazily built ActivityComponentManager and hands the
 * activity to CheckoutActivity_GeneratedInjector. onStart and onStop report to the agent's
 * ApplicationStateMonitor after the superclass call. The default ViewModel factory is wrapped so
 * Hilt can supply ViewModels.
 */
package com.jd.vallario.ui.checkout;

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
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

@Instrumented
abstract class Hilt_CheckoutActivity extends AppCompatActivity implements GeneratedComponentManagerHolder, TraceFieldInterface {
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;
    public Trace trace;

    Hilt_CheckoutActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_CheckoutActivity.this.inject();
            }
        });
    }

    /**
     * This overridable factory is called by componentManager at most once per instance, while it
     * holds the lock.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!this.injected) {
            // The flag is set before injecting, so any later call returns at once. The casts
            // require the component to implement CheckoutActivity_GeneratedInjector and this
            // object to be a CheckoutActivity at runtime.
            this.injected = true;
            ((CheckoutActivity_GeneratedInjector) generatedComponent()).injectActivity((CheckoutActivity) UnsafeCasts.unsafeCast(this));
        }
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

    public final ActivityComponentManager componentManager() {
        // This is double-checked locking. The volatile field lets the unlocked check see a fully
        // built manager, and the second check under the lock stops two threads from each creating
        // one.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public void _nr_setTrace(Trace trace) {
        try {
            // Stores the trace that the New Relic agent hands in through TraceFieldInterface.
            this.trace = trace;
        } catch (Exception unused) {
        }
    }
}
