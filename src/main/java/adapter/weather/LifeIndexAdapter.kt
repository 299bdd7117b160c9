/*
 * Hands a mutable list of life-index beans and a layout id to BaseViewAdapter, which calls convert
 * per item.
 */
package adapter.weather

import android.view.View
import com.privovan.tianqi.weather.net.bean.WeatherBean
import app.ui.list.simple.adapter.BaseViewAdapter

/**
 * 生活指数适配器
 */
class LifeIndexAdapter(layoutId : Int,data : MutableList<WeatherBean.LifesBean>) : BaseViewAdapter<WeatherBean.LifesBean>(layoutId,data) {
    override fun convert(item: View?, position: Int, bean: WeatherBean.LifesBean?) {

    }

}
