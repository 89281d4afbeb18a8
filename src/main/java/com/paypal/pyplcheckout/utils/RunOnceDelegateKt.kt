/*
 * Wraps a zero- to four-argument block in a Lazy function that passes each call to a
 * RunOnceDelegate. The delegate and wrapper are built when the Lazy's value is first read, so all
 * calls through that value share one delegate.
 */
package com.paypal.pyplcheckout.utils

fun runOnce(block: () -> Unit): Lazy<() -> Unit> = lazy {
    // Built inside lazy, so each runOnce result gets one delegate, and later calls to the wrapper
    // reuse it.
    val delegate = RunOnceDelegate()
    val wrapper = {
        delegate.run(block)
    }
    wrapper
}

fun <T> runOnce(block: (T) -> Unit): Lazy<(T) -> Unit> = lazy {
    val delegate = RunOnceDelegate()
    // Each call's arguments are passed unchanged into block inside the delegate's run, and the
    // higher-arity overloads do the same.
    val wrapper = { t: T ->
        delegate.run { block(t) }
    }
    wrapper
}

fun <T1, T2> runOnce(block: (T1, T2) -> Unit): Lazy<(T1, T2) -> Unit> = lazy {
    val delegate = RunOnceDelegate()
    val wrapper = { t1: T1, t2: T2 ->
        delegate.run { block(t1, t2) }
    }
    wrapper
}

fun <T1, T2, T3> runOnce(block: (T1, T2, T3) -> Unit): Lazy<(T1, T2, T3) -> Unit> = lazy {
    val delegate = RunOnceDelegate()
    val wrapper = { t1: T1, t2: T2, t3: T3 ->
        delegate.run { block(t1, t2, t3) }
    }
    wrapper
}

fun <T1, T2, T3, T4> runOnce(block: (T1, T2, T3, T4) -> Unit): Lazy<(T1, T2, T3, T4) -> Unit> = lazy {
    val delegate = RunOnceDelegate()
    val wrapper = { t1: T1, t2: T2, t3: T3, t4: T4 ->
        delegate.run { block(t1, t2, t3, t4) }
    }
    wrapper
}
