package carrier.uid.config.callback

import carrier.uid.config.UaidResult

/**
 * Success is reported as a separate flag beside the result.
 */
interface UaidResultCallback {
    /**
     * 返回结果回调
     * @param result UAID结果
     * @param success 是否成功
     */
    fun onResult(result: UaidResult, success: Boolean)
}
