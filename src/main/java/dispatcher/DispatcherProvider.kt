package dispatcher

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatcher the checkout's background work runs on. */
object DispatcherProvider {
    fun getDispatcher(): CoroutineDispatcher = Dispatchers.IO
}
