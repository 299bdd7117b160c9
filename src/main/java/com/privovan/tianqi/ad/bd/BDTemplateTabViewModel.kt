package com.privovan.tianqi.ad.bd

import androidx.lifecycle.MutableLiveData
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.IDPWidget
import com.live.thirdlibrary.base.BaseViewModel

/**
 * Asks the content SDK for the news feed widget; widget holds it, or null when the SDK has no
 * content to give.
 */
class BDTemplateTabViewModel : BaseViewModel() {

    val widget = MutableLiveData<IDPWidget?>()

    /** Builds the widget once; later calls keep the first one. */
    fun loadNews() {
        if (widget.value != null) return
        widget.value = DPSdk.factory().createNewsTabs()
    }
}
