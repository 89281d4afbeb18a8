package provider

import android.app.Application

/**
 * The application the SDK was started in, for parts that have no context of their own.
 */
class ApplicationProvider {
    var application: Application? = null

    companion object {
        val instance = ApplicationProvider()
    }
}
