/*
 * Shows a full-screen consent dialog whose text mixes plain segments with tappable links that open
 * the service agreement, privacy policy and child-information pages in a web screen. Agreeing
 * saves two consent flags, closes the dialog and calls func with true. Disagreeing only calls func
 * with false. show and dismiss bracket a page-timing log.
 */
package com.privovan.tianqi.weather.dialog

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import app.core.common.base.config.AdUtils
import app.config.ImageResourceKeys
import app.config.SecondaryConfig
import app.util.openWebActivity
import app.util.reportShow as reportPageView
import app.util.setClickReport
import app.storage.CacheStore
import com.live.thirdlibrary.base.BaseDialog
import com.xm.xmlog.XMLogAgent
import com.privovan.tianqi.R
import com.privovan.tianqi.databinding.WindowProtocolCardstyleBinding

class ProtocolStyle2Dialog(
    context: Activity,
    private val func: (b: Boolean) -> Unit
) : BaseDialog(
    context,
) {

    /**
     * First access inflates the layout and installs it through the overridden setContentView, so
     * the window sizing below runs at that moment.
     */
    private val binding: WindowProtocolCardstyleBinding by lazy {
        WindowProtocolCardstyleBinding.inflate(layoutInflater)
            .also { setContentView(it.root) }
    }

    override fun initDialogView() {
        binding.tvProtocolTitle.text = "感谢您选择${context.getString(R.string.app_name)}App!"
        binding.tvContent.apply {
            // Segments are appended in reading order: plain text in the dark colour, and the three
            // agreements in the link colour at 14sp, each opening its URL from AdUtils when
            // tapped.
            appendText("我们非常重视您的个人信息和隐私保护。为更好地保障您的个人权益，在使用产品前，请您认真阅读",
                colorResId = R.color.color_222222)
            appendClickText("《用户服务协议》", colorResId = R.color.protocol_content_url,
                textSizeSp = 14,) {
                openWebActivity(AdUtils.instance.getAgreeUrl(), "服务协议")
            }
            appendText("、", colorResId = R.color.color_222222)
            appendClickText("《隐私政策》", colorResId = R.color.protocol_content_url,
                textSizeSp = 14,) {
                openWebActivity(AdUtils.instance.getPolicyUrl(), "隐私协议")
            }
            appendText("的全部内容。如果您是未满14周岁的未成年人，请通知您的监护人共同阅读我们的",
                colorResId = R.color.color_222222)
            appendClickText("《儿童个人信息保护协议》", colorResId = R.color.protocol_content_url,
                textSizeSp = 14,) {
                openWebActivity(AdUtils.instance.getChildInfoUrl(), "儿童个人信息保护协议")
            }
            appendText(
                "，并在您使用我们产品、提交个人信息之前，务必需要他们的同意。" +
                        "首次安装，"
                        + context.getString(R.string.app_name)
                        + "将在下列需要的场景（包括但不限于）下申请并使用如下权限：",
                colorResId = R.color.color_222222)

            // A transparent highlight keeps tapped link spans from flashing a background colour.
            highlightColor = Color.TRANSPARENT
            gravity = Gravity.LEFT
        }

        binding.tvAgree.setClickReport(ImageResourceKeys.Ids.agreeClickId()) {

            // Both consent flags are stored before the callback runs, so code reacting to true
            // already finds them saved, and dismiss comes first so the page-end log fires before
            // the caller continues.
            CacheStore.put(SecondaryConfig.instance.getAgreeKey(),true)
            CacheStore.put(SecondaryConfig.instance.getChildAgreeKey(), true)
            dismiss()
            func.invoke(true)
        }

        binding.tvUnAgree.setClickReport(ImageResourceKeys.Ids.disagreeClickId()) {
            // Refusal does not dismiss; the dialog stays up and the callback decides what follows.
            func.invoke(false)
        }
    }

    override fun getViewBinding(): WindowProtocolCardstyleBinding {
        return binding
    }

    override fun dismiss() {
        super.dismiss()
        XMLogAgent.onPageEnd(ImageResourceKeys.Ids.pageId)
    }

    override fun show() {
        super.show()

        // The display event and page timing start only after super.show has run; dismiss ends the
        // same page id.
        reportPageView(ImageResourceKeys.Ids.dialogShowId)
        XMLogAgent.onPageStart(ImageResourceKeys.Ids.pageId)
    }

    override fun getDimAmount(): Float {
        return 0.5f
    }

    override fun setContentView(view: View) {
        super.setContentView(view)
        // The window is stretched to match its parent in both directions, with decor padding
        // removed so the layout reaches the edges and a 0.5 dim. The attributes are reassigned so
        // the changes take effect.
        window?.let { window ->
            onWindowSetup(window)
            //设置对话框的宽高
            val params = window.attributes
            params.dimAmount = getDimAmount()
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            window.decorView.setPadding(0, 0, 0, 0)
            window.attributes = params
        }
    }
}
