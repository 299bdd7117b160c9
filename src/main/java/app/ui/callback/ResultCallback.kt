/*
 * Result callback for a value of type M, reporting error or success.
 */
package app.ui.callback

/**
 * 数据处理
 */
interface ResultCallback<M> {
    /**
     * Both parameters have defaults, so a caller may call onError() with no arguments.
     */
    fun onError(code: Int = 0, msg: String = "")
    fun onSuccess(result: M? = null)
}
