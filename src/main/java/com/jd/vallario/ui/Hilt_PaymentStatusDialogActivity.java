/*
 * Base activity that connects PaymentStatusDialogActivity to Hilt injection and to the monitoring
 * agent's activity tracking. Registering a context listener in the constructor defers inject until
 * a context exists during creation. Inject asks generatedComponent for the component, and that
 * call goes through componentManager, which creates its manager once and caches it. The ViewModel
 * factory override lets Hilt supply ViewModels while falling back on the superclass factory. Start
 * and stop callbacks forward to the agent's application state monitor.
 */
package com.jd.vallario.ui;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

@Instrumented
public abstract class Hilt_PaymentStatusDialogActivity extends AppCompatActivity implements GeneratedComponentManagerHolder, TraceFieldInterface {
    /**
     * Volatile so the manager written inside the lock is seen fully built by threads that read it
     * without locking.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public Trace trace;
    private final Object lock = new Object();
    private boolean injected = false;

    Hilt_PaymentStatusDialogActivity() {
        addContextListener();
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        // Double-checked locking: the unlocked check avoids the lock on later calls, and the
        // locked check keeps a single manager when two threads arrive together.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    protected void inject() {
        // Marking the flag first keeps injection to a single pass, even if the context listener
        // fires more than once.
        if (!this.injected) {
            this.injected = true;
            ((PaymentStatusDialogActivity_GeneratedInjector) generatedComponent()).inject((PaymentStatusDialogActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    private void addContextListener() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_PaymentStatusDialogActivity.this.inject();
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
        // Hilt's activity factory receives the superclass factory as the one it wraps.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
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
