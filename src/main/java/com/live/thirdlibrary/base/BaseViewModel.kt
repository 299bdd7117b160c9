/*
 * Runs suspend API calls for subclasses and reports each outcome to an optional
 * EmptyResultCallback as success data or a numeric error code. Each call launches in
 * viewModelScope, runs the request on Dispatchers.IO, then switches back to Main to invoke the
 * callback. Any exception is mapped to a code of 500 or -1. Separately, actionData carries
 * ActionBean codes that the post methods publish for observers.
 */
package com.live.thirdlibrary.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.live.thirdlibrary.net.bean.ActionBean
import com.live.thirdlibrary.net.bean.BaseResponse
import com.live.thirdlibrary.net.bean.BaseResponseByCode

import app.ui.callback.impl.EmptyResultCallback

import app.date.util.logError

import net.gardanex.ApiException

import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONException

import retrofit2.HttpException

open class BaseViewModel : ViewModel() {

    /**
     * Observers read ActionBean.code here: 0 from postSuccess, 666 from postTokenInvalid, and any
     * code from postError.
     */
    val actionData: MutableLiveData<ActionBean> = MutableLiveData<ActionBean>()

    //async模式
    fun <M> callApi(
        func: suspend  () -> M,
        callBack: EmptyResultCallback<M>? = null
    ) {
        // Tied to viewModelScope, so clearing the ViewModel cancels the request and no callback
        // fires afterwards.
        viewModelScope.launch(Dispatchers.Main) {
            try {
                withContext(Dispatchers.IO) {
                    val apiData = func()
                    // The callback runs inside the try block, so an exception thrown by onSuccess
                    // is caught below and also produces an onError call.
                    withContext(Dispatchers.Main) {
                        callBack?.onSuccess(apiData)
                    }
                }
            } catch (throwable: Exception) {
                // Cancellation is rethrown so a cleared scope stops quietly instead of being
                // reported as a failure.
                if (throwable is CancellationException) throw throwable
                throwable.printStackTrace()
                val msg = "数据异常：$throwable" + "  " + Unit
                logError(msg)
                // Order matters for the codes. Network, IO and HTTP failures give 500 with no
                // message. ApiException gives 500 with its own msg. JSONException gives 500.
                // Anything else gives -1.
                when (throwable) {
                    is UnknownHostException,
                    is ConnectException,
                    is SocketTimeoutException,
                    is IOException,
                    is HttpException -> {
                        callBack?.onError(500)
                    }

                    is ApiException -> {
                        logError("自定义异常：${throwable.code}" + "  " + throwable.msg)
                        callBack?.onError(500, throwable.msg)
                    }

                    is JSONException -> {
                        callBack?.onError(500)
                    }

                    else -> {
                        callBack?.onError(-1)
                    }
                }
            }

        }
    }

    //async模式
    fun <M> callNativeApi(
        func: suspend  () -> BaseResponse<M>,
        callBack: EmptyResultCallback<M>? = null
    ) {
        viewModelScope.launch(Dispatchers.Main) {
            try {
                withContext(Dispatchers.IO) {
                    val apiData = func()
                    withContext(Dispatchers.Main) {
                        //响应或data为空时按新建实例处理
                        if (apiData.ret != 200) {
                            callBack?.onError(apiData.ret, apiData.msg)
                        } else if (((apiData ?: BaseResponse::class.java.newInstance()).data
                                ?: BaseResponse.DataBean::class.java.newInstance()).code != 0
                        ) {
                            // When data is null, a DataBean built by reflection stands in, so that
                            // class's default code decides the branch. This requires a no-argument
                            // constructor.
                            callBack?.onError(
                                ((apiData ?: BaseResponse::class.java.newInstance()).data
                                    ?: BaseResponse.DataBean::class.java.newInstance()).code,
                                ((apiData ?: BaseResponse::class.java.newInstance()).data
                                    ?: BaseResponse.DataBean::class.java.newInstance()).msg
                            )
                        } else {
                            // Erasure makes this cast unchecked at runtime, so a wrong payload
                            // type only fails where the callback uses the value.
                            @Suppress("UNCHECKED_CAST")
                            callBack?.onSuccess(
                                (apiData.data ?: BaseResponse.DataBean::class.java.newInstance()).data as M
                            )
                        }
                    }
                }
            } catch (throwable: Exception) {
                if (throwable is CancellationException) throw throwable
                throwable.printStackTrace()
                val msg = "数据异常：$throwable" + "  " + Unit
                logError(msg)
                // Unlike callApi, there is no IOException branch here. An IOException outside the
                // three listed subtypes falls through to -1, and ApiException's message is
                // dropped.
                when (throwable) {
                    is UnknownHostException,
                    is ConnectException,
                    is SocketTimeoutException,
                    is HttpException -> {
                        callBack?.onError(500)
                    }

                    is ApiException -> {
                        callBack?.onError(500)
                    }

                    is JSONException -> {
                        callBack?.onError(500)
                    }

                    else -> {
                        callBack?.onError(-1)
                    }
                }
            }

        }
    }

    //async模式
    fun <M> callNativeApiCode(
        func: suspend  () -> BaseResponseByCode<M>,
        callBack: EmptyResultCallback<M>? = null
    ) {
        viewModelScope.launch(Dispatchers.Main) {
            try {
                withContext(Dispatchers.IO) {
                    val apiData = func()
                    withContext(Dispatchers.Main) {
                        // This flat response uses code 0 as success. For example, code=401 calls
                        // onError(401, msg) and never reaches onSuccess.
                        if (apiData.code != 0) {
                            callBack?.onError(apiData.code, apiData.msg)
                        } else {
                            callBack?.onSuccess(apiData.data)
                        }
                    }
                }
            } catch (throwable: Exception) {
                if (throwable is CancellationException) throw throwable
                throwable.printStackTrace()
                val msg = "数据异常：$throwable" + "  " + Unit
                logError(msg)
                when (throwable) {
                    is UnknownHostException,
                    is ConnectException,
                    is SocketTimeoutException,
                    is HttpException -> {
                        callBack?.onError(500)
                    }

                    is ApiException -> {
                        callBack?.onError(500)
                    }

                    is JSONException -> {
                        callBack?.onError(500)
                    }

                    else -> {
                        callBack?.onError(-1)
                    }
                }
            }

        }
    }


    //请求成功，通知观察者
    fun postSuccess() {
        // The value is posted rather than set, so this method is callable from any thread. If
        // several posts happen before the main thread runs, observers may see only the last one.
        val actionBean = ActionBean()
        actionBean.code = 0
        actionData.postValue(actionBean)
    }

    //请求失败，通知观察者
    fun postError(code: Int, msg: String) {
        val actionBean = ActionBean()
        // The caller's code is passed through unchanged, so a code of 0 or 666 here looks the same
        // to observers as postSuccess or postTokenInvalid.
        actionBean.code = code
        actionBean.msg = msg
        actionData.postValue(actionBean)
    }

    //以code 666通知观察者
    fun postTokenInvalid() {
        val actionBean = ActionBean()
        // The fixed code 666 lets observers tell this case apart from postSuccess's 0.
        actionBean.code = 666
        actionData.postValue(actionBean)
    }
}
