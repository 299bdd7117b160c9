// Stands in for the outside coroutine helper SrlCalendar calls under this name (written from its
// calls): the main-thread dispatcher and the one for blocking work.
package qewE.eEWwQQE

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object qqwEwWE {
    fun ewEwqe(): CoroutineDispatcher = Dispatchers.Main

    fun WEWe(): CoroutineDispatcher = Dispatchers.IO
}
