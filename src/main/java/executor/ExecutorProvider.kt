package executor

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asExecutor
import java.util.concurrent.Executor

/** An executor on a coroutine dispatcher, for the Java code of the checkout. */
object ExecutorProvider {
    fun getExecutor(dispatcher: CoroutineDispatcher): Executor = dispatcher.asExecutor()
}
