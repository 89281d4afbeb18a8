/*
 * A singleton function object whose invocation does nothing.
 */
package com.jd.vallario.ui

internal object InfoDialogFragmentNoOp : () -> Unit {

    override fun invoke() = Unit
}
