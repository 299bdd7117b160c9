// Stands in for the outside coroutine helper SrlCalendar calls under this name (written from its
// call): the scope that outlives any screen.
package qewE.eEWwQQE

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope

object WwQQQq {
    @OptIn(DelicateCoroutinesApi::class)
    fun eEWwQQE(): CoroutineScope = GlobalScope
}
