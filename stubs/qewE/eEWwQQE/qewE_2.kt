// Stands in for the outside coroutine helpers SrlCalendar calls under these names (written from
// its calls): start a block in a scope and context, and run a block in a context.
package qewE.eEWwQQE

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

object qewE_2 {
    fun eEWwQQE(scope: CoroutineScope, context: CoroutineContext, block: suspend CoroutineScope.() -> Unit): Job =
        scope.launch(context, block = block)

    suspend fun <T> QwqWWEWe(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
        withContext(context, block)
}
