/*
 * Backs the settings screen: it sends feedback over the network, checks for an app update, and
 * builds the tools grid from a bundled JSON asset. getToolItems reads and parses that asset with
 * Gson. It then turns each known entry into a WidgetState holding a label, an icon resource, a
 * numeric type code and a red-dot flag. The red-dot flag is read from CacheStore.
 */
package com.privovan.tianqi.weather.model

import android.app.Activity
import android.text.TextUtils
import app.widget.state.WidgetState
import app.util.getNetworkConfig
import app.date.util.AssetJsonReader
import app.storage.CacheStore
import app.ui.callback.impl.EmptyResultCallback
import app.ui.support.AppContextHolder
import app.ui.ext.showToast
import com.google.gson.Gson
import com.live.thirdlibrary.base.BaseViewModel
import com.melrivik.update.UpdateManager
import com.privovan.tianqi.R
import com.privovan.tianqi.weather.net.bean.FunctionalUtilsBean

class SettingViewModel : BaseViewModel() {


    /**
     * Boolean keys in CacheStore; of the three, only typhoonRedpointKey is read in this class.
     */
    val widgetRedpointKey = "key_widget_redpoint_clicked"
    val typhoonRedpointKey = "key_typhoon_redpoint_clicked"
    val airRedpointKey = "key_air_redpoint_clicked"

    fun submitFeedback(type: String, json: String) {
        // The upload runs through callNativeApi, and the thank-you toast appears only in
        // onSuccess.
        callNativeApi({
            getNetworkConfig().uploadLog(type, json)
        }, object : EmptyResultCallback<Any>() {
            override fun onSuccess(data: Any?) {
                // The super call keeps the base callback's handling before the toast is shown.
                super.onSuccess(data)
                showToast("您的反馈是对我们最大的帮助，感谢您的反馈!")
            }
        })
    }

    fun checkUpdate(context: Activity) {
        // When an update is needed, the dialog is the only feedback and no toast is shown.
        val isNeedUpdate = UpdateManager.isNeedUpdate()
        if (isNeedUpdate) {
            // userCheck = true marks this as a check the user started.
            UpdateManager.showUpdateDialog(context, userCheck = true)
        } else {
            showToast("当前是最新版本")
        }
    }




    fun getToolItems(): List<WidgetState> {
        val list = mutableListOf<WidgetState>()
        val content = AssetJsonReader.readAssetText("functionalUtils.json", AppContextHolder.getContext())
        // A missing or empty asset gives an empty list instead of handing blank text to Gson.
        if (TextUtils.isEmpty(content)) {
            return list
        }
        val functionalUtilsBean = Gson().fromJson<FunctionalUtilsBean>(content, FunctionalUtilsBean::class.java)
        functionalUtilsBean.run {
            for (item in this.item) {
                // Entries whose type matches no branch are dropped. The others keep their JSON
                // order, so list position does not fix an entry's type code.
                when (item.type) {
                    "nowAir" -> list.add(WidgetState().apply {
                        this.message = item.name
                        // widgetType holds the drawable resource id used as the icon.
                        this.widgetType = R.mipmap.ic_tools_air
                        this.isLoading = false
                        this.type = 0
                    })

                    "typhoon" -> list.add(WidgetState().apply {
                        this.message = item.name
                        this.widgetType = R.mipmap.ic_tools_taifeng
                        // isLoading serves as the red-dot flag here. If nothing is stored,
                        // getBoolean returns false, so the dot shows until the key is saved as
                        // true.
                        this.isLoading = !CacheStore.getBoolean(typhoonRedpointKey, false)
                        this.type = 1
                    })

                    "rain" -> list.add(WidgetState().apply {
                        this.message = item.name
                        this.widgetType = R.mipmap.ic_tools_rain
                        this.isLoading = false
                        this.type = 2
                    })

                    "AirList" -> list.add(WidgetState().apply {
                        this.message = item.name
                        this.widgetType = R.mipmap.ic_tools_rank
                        this.isLoading = false
                        this.type = 3
                    })
                    "scaleMode" -> list.add(WidgetState().apply {
                        this.message = item.name
                        this.widgetType = R.mipmap.ic_tools_scalemode
                        this.isLoading = false
                        // Codes set here are 0–3, 7 and 6, so handlers must match these numbers,
                        // not list indexes.
                        this.type = 7
                    })
                    "widget" -> list.add(WidgetState().apply {
                        this.message = item.name
                        this.widgetType = R.mipmap.ic_tools_widget
                        this.isLoading = false
                        this.type = 6
                    })
                }
            }

        }

        return list
    }
}
