package com.selviren.mobile.sdk.api

/**
 * What the SDK does once the app has reacted to an event, such as answering the web page.
 */
fun interface OnCompletion {
    fun run()
}
