package com.weather.aurora.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.privovan.tianqi.databinding.LayoutDashBoardViewBinding

/**
 * The air page's dashboard: the AQI gauge with the AQI and its level written inside.
 */
class AirBoardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val binding: LayoutDashBoardViewBinding =
        LayoutDashBoardViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun setAqi(level: String, aqi: Int) {
        binding.layoutBoard.mdbv.setAqi(level, aqi)
        binding.tvNum.text = aqi.toString()
        binding.tvLevel.text = level
    }
}
