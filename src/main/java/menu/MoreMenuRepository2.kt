/*
 * Passes More menu loads through to a local data source, with one shared instance kept in the
 * companion.
 */
package menu

import android.content.Context

import app.config.MoreMenu
import app.faq.callback.ResultCallback

@Suppress("LocalVariableName")
class MoreMenuRepository2(private val dataSource: MoreMenuLocalDataSource) : MoreMenuLocalDataSource {

    companion object Factory {

        private var instance: MoreMenuRepository2? = null

        // Creates the shared repository on first use, later calls return the existing one
        fun getInstance(dataSource: MoreMenuLocalDataSource): MoreMenuRepository2 {
            // The dataSource argument counts only on the first call; later calls get the first
            // repository with its original source.
            var repository = instance
            if (repository == null) {
                repository = MoreMenuRepository2(dataSource)
                instance = repository
            }
            return repository
        }
    }

    override fun loadMenu(context: Context?, id: Int, callBack: ResultCallback<MoreMenu?>) {
        dataSource?.loadMenu(
            context,
            id,
            object : ResultCallback<MoreMenu?> {
                override fun onSuccess(result: MoreMenu?) {
                    callBack.onSuccess(result)
                }

                override fun onError(code: Int) {
                    callBack.onError(code)
                }
            }
        ) ?: callBack?.onError(2)
    }
}
