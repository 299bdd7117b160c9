/*
 * Single-method listener through which a UaidResult is handed to the caller.
 */
package carrier.uid.config.callback

import carrier.uid.config.UaidResult

interface UaidCallback {
    fun onUaidResult(uaidResult: UaidResult)
}
