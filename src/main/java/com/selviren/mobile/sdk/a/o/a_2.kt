package com.selviren.mobile.sdk.a.o

import android.app.Activity
import android.view.View

import anim.TransitionAnimations

import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace

@Instrumented
open class a_2(
    private val a: Int = TransitionAnimations.enterAnimation,
    private val b: Int = 0,
    private val c: Int = 0,
    private val d: Int = TransitionAnimations.exitAnimation,
) : Activity(), TraceFieldInterface {

    public override fun finish() {
        super.finish()
        // Called after super.finish() so the c and d animations replace the default exit
        // transition.
        overridePendingTransition(c, d)
    }

    override fun onStart() {
        ApplicationStateMonitor.getInstance().activityStarted()
        super.onStart()
        // Sets the a and b animations for this activity's enter transition.
        overridePendingTransition(a, b)
    }

    override fun onStop() {
        super.onStop()
        ApplicationStateMonitor.getInstance().activityStopped()
    }

    private var e: HashMap<Int, View?>? = null

    @JvmField
    var f: Trace? = null

    override fun _nr_setTrace(trace: Trace?) {
        f = trace
    }

    /**
     * Empties the view cache so the next j calls look views up again.
     */
    public open fun i() {
        e?.clear()
    }

    // Looks up a view by id, caching the result for later calls.
    public open fun j(id: Int): View? {
        val cache = e ?: HashMap<Int, View?>().also { e = it }
        // A missing view is cached as null, yet it is searched again on every call.
        return cache[id] ?: findViewById<View>(id).also { cache[id] = it }
    }
}
