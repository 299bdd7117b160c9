package com.privovan.tianqi.weather.net.bean

/**
 * Tool entries read from an asset JSON; type picks the tool, name is its label.
 */
class FunctionalUtilsBean {
    var item: List<ItemBean> = emptyList()

    class ItemBean {
        var type: String = ""
        var name: String = ""
    }
}
