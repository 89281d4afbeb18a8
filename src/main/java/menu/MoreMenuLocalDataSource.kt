package menu

import android.content.Context

import app.config.MoreMenu
import app.faq.callback.ResultCallback

/**
 * Loads the More menu with the given id and hands it to the callback.
 */
interface MoreMenuLocalDataSource {
    fun loadMenu(context: Context?, id: Int, callBack: ResultCallback<MoreMenu?>)
}
