/*
 * A Gson-parsed SDK event payload: an optional name and optional Data.
 */
package com.jd.vallario.ui.account.customer.klarnainstore

data class KlarnaEvent(
    val data: Data? = null,
    val name: String? = null
)
