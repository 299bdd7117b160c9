package com.privovan.tianqi.weather.activity

import android.os.Bundle
import android.util.TypedValue
import app.date.util.EventBusHelper
import app.scalemodel.BigFontHelper
import app.ui.util.ViewUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.live.thirdlibrary.base.BaseActivity
import com.privovan.tianqi.databinding.ActivityScaleModelBinding
import com.privovan.tianqi.weather.scalemodel.BigFontEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Big-font mode: pick standard or big text, then OK switches the mode (BigFontHelper) and posts
 * BigFontEvent so the views that listen resize; this page's own texts follow the mode too.
 */
@Route(path = "/main/ScaleModelActivity")
class ScaleModelActivity : BaseActivity() {

    private lateinit var binding: ActivityScaleModelBinding

    private var bigChosen = false

    override fun initContent(savedInstanceState: Bundle?) {
        binding = ActivityScaleModelBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.title.setTitleText("大字模式")
        choose(BigFontHelper.isBigFontModelOn())
        applyFontSize()
        binding.rlScaleModelNorm.setOnClickListener { choose(false) }
        binding.rlScaleModelBig.setOnClickListener { choose(true) }
        binding.tvOk.setOnClickListener {
            BigFontHelper.setBigFontModelOn(bigChosen)
            BigFontHelper.postBigFontEvent()
            ViewUtils.showToast(if (bigChosen) "已开启大字模式" else "已恢复标准字体")
            finish()
        }
        EventBusHelper.register(this)
    }

    private fun choose(big: Boolean) {
        bigChosen = big
        binding.ivCheckbox1.isSelected = !big
        binding.ivCheckbox2.isSelected = big
    }

    private fun applyFontSize() {
        val size = if (BigFontHelper.isBigFontModelOn()) 20f else 16f
        binding.tvText1.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
        binding.tvText2.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshBigFont(event: BigFontEvent) {
        applyFontSize()
    }

    override fun onDestroy() {
        EventBusHelper.unregister(this)
        super.onDestroy()
    }
}
