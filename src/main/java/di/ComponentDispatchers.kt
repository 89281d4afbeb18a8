package di

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Where the SDK's coroutines run: io for files and network, dispatcher for work on views.
 */
object ComponentDispatchers {
    val io: CoroutineDispatcher = Dispatchers.IO
    val dispatcher: CoroutineDispatcher = Dispatchers.Main
}
