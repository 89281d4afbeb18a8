package com.selviren.mobile.sdk.a.o

import android.app.Activity
import android.view.View

import anim.TransitionAnimations

import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace

@Instrumented
open class TransitionActivity(
    private val startEnterAnimation: Int = TransitionAnimations.enterAnimation,
    private val startExitAnimation: Int = 0,
    private val finishEnterAnimation: Int = 0,
    private val finishExitAnimation: Int = TransitionAnimations.exitAnimation,
) : Activity(), TraceFieldInterface {

    public override fun finish() {
        super.finish()
        // Called after super.finish() so the finish animations replace the default exit
        // transition.
        overridePendingTransition(finishEnterAnimation, finishExitAnimation)
    }

    override fun onStart() {
        ApplicationStateMonitor.getInstance().activityStarted()
        super.onStart()
        // Sets the start animations for this activity's enter transition.
        overridePendingTransition(startEnterAnimation, startExitAnimation)
    }

    override fun onStop() {
        super.onStop()
        ApplicationStateMonitor.getInstance().activityStopped()
    }

    private var viewCache: HashMap<Int, View?>? = null

    @JvmField
    var _nr_trace: Trace? = null

    override fun _nr_setTrace(trace: Trace?) {
        _nr_trace = trace
    }

    /**
     * Empties the view cache so the next findCachedViewById calls look views up again.
     */
    public open fun clearFindViewByIdCache() {
        viewCache?.clear()
    }

    // Looks up a view by id, caching the result for later calls.
    public open fun findCachedViewById(id: Int): View? {
        val cache = viewCache ?: HashMap<Int, View?>().also { viewCache = it }
        // A missing view is cached as null, yet it is searched again on every call.
        return cache[id] ?: findViewById<View>(id).also { cache[id] = it }
    }
}
