package auth

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * Tells the app's screens of a change of the sign-in state, such as "ACTION_USER_LOGOUT".
 */
object AuthHelper {
    @JvmStatic
    fun broadcastAction(context: Context, action: String) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(action))
    }
}
