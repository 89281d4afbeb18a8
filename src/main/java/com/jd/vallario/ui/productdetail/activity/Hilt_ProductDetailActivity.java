/*
 * Base class for ProductDetailActivity that holds its Hilt component and performs field injection
 * once a context is available. The constructor registers a context-available listener that calls
 * injectActivity. That method reaches the component through generatedComponent and
 * componentManager, and the ActivityComponentManager is created lazily on first use. The class
 * also wraps the default view model factory with Hilt's activity factory, stores a trace handed in
 * through _nr_setTrace, and reports each start and stop to ApplicationStateMonitor.
 */
package com.jd.vallario.ui.productdetail.activity;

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
abstract class Hilt_ProductDetailActivity extends AppCompatActivity
        implements GeneratedComponentManagerHolder, TraceFieldInterface {
    public Trace _nr_trace;

    private volatile ActivityComponentManager componentManager;

    private final Object componentLock = new Object();

    Hilt_ProductDetailActivity() {
        super();
        registerContextListener();
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked creation: the unlocked check skips the lock once the manager exists, and
        // the check inside the lock stops two racing threads from both creating one. The volatile
        // field makes the finished manager visible to other threads.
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

    protected void injectActivity() {
        // The flag keeps injection to a single run if the listener fires again or a subclass also
        // calls this method.
        if (!injected) {
            injected = true;
            ProductDetailActivity_GeneratedInjector injector = (ProductDetailActivity_GeneratedInjector) generatedComponent();
            ProductDetailActivity this_untyped = (ProductDetailActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this);

            injector.injectProductDetailActivity(this_untyped);
        }
    }

    private void registerContextListener() {
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        injectActivity();
                    }
                });
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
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

    /**
     * Field initializers run before the constructor body, so this is already false when the
     * listener is registered.
     */
    private boolean injected = false;

    @Override
    protected void onStart() {
        super.onStart();
        // The monitor is notified only after the platform's own start or stop handling has
        // completed.
        ApplicationStateMonitor.getInstance().activityStarted();
    }

    @Override
    protected void onStop() {
        super.onStop();
        ApplicationStateMonitor.getInstance().activityStopped();
    }
}
