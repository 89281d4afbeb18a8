/*
 * Base for WebViewActivity that runs Hilt field injection and reports start and stop to
 * ApplicationStateMonitor. The constructor registers a context-available listener, so inject()
 * runs when ComponentActivity dispatches context availability in onCreate. That happens before
 * WebViewActivity's code after its super call. componentManager() lazily builds one
 * ActivityComponentManager. Its component, cast to WebViewActivity_GeneratedInjector, fills the
 * fields.
 */
package com.jd.vallario.ui.webview;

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

@Instrumented
abstract class Hilt_WebViewActivity extends AppCompatActivity implements
        GeneratedComponentManagerHolder,
        TraceFieldInterface {
    /**
     * Volatile so the unlocked check in componentManager() sees a fully built manager.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentLock = new Object();

    /**
     * Set before the injector call, so a repeated context-available callback skips injection.
     */
    private boolean injected = false;

        public Trace _nr_trace;

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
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

    protected void inject() {
        if (!injected) {
            injected = true;
            ((WebViewActivity_GeneratedInjector) generatedComponent()).injectWebViewActivity((WebViewActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    Hilt_WebViewActivity() {
        super();
        // Registered in the constructor so the listener is in place before onCreate dispatches
        // context availability.
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory, wrapping the default factory passed as the second argument.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each start and stop is forwarded to ApplicationStateMonitor after the framework's own
        // handling.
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
            this._nr_trace = trace;
            } catch (Exception e) {
            
            }
        }
    
}
