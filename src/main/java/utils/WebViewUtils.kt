package utils

import android.view.View
import android.view.ViewGroup

/**
 * Helpers for the SDK's web views.
 */
object WebViewUtils {
    /**
     * Takes the view out of the layout it is in, if any, so that it can be shown elsewhere.
     */
    fun removeFromParent(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
    }
}
