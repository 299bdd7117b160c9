/*
 * Open no-op ResultCallback; subclasses override only the outcome they handle.
 */
package app.ui.callback.impl

import app.ui.callback.ResultCallback

/**
 * 实现类
 */
open class EmptyResultCallback<M> : ResultCallback<M> {
    override fun onError(code: Int, msg: String) {
    }

    override fun onSuccess(result: M?) {
    }
}
