package com.jd.vallario.ui.home.tab.module

/**
 * A module that holds a resource, such as a video player, while it is on screen.
 */
interface LifecycleDependent {
    fun onStart() {}

    fun onStop()

    fun refresh()
}
