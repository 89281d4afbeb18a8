package com.paypal.pyplcheckout.utils

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Runs the first block it is given and ignores every later one.
 */
class RunOnceDelegate {
    private val ran = AtomicBoolean(false)

    fun run(block: () -> Unit) {
        if (ran.compareAndSet(false, true)) block()
    }
}
