/*
 * Asks the user for location permission in a 70% dimmed dialog. The close icon only dismisses it,
 * while the permission button runs locationClick first and then dismisses.
 */
package app.ui.dialog

import android.app.Activity
import android.view.LayoutInflater
import app.base.common.ui.BaseDialog
import app.main.module.feature.config.data.DialogConfig
import com.privovan.tianqi.databinding.WindowLocationAuthViewBinding

/**
 * 定位授权弹窗：点击定位按钮时回调 [locationClick] 并关闭弹窗。
 */
class LocationAuthDialog(context: Activity, val locationClick: () -> Unit) : BaseDialog(context){

    override val clayout: Int = DialogConfig.locationLayoutId()

    override val binding: WindowLocationAuthViewBinding by lazy {
        // 通过反射调用生成的 inflate 方法创建绑定，并设为弹窗内容
        (WindowLocationAuthViewBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as WindowLocationAuthViewBinding).also {
            setContentView(it.root)
        }
    }

    override fun initListener() {
        //设置弹窗不可取消
        this.setCancelable(false)
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        binding.tvLocationPermissionBtn.setOnClickListener {
            locationClick.invoke()
            dismiss()
        }
    }

    override fun getDimAmount(): Float  = 0.7f
}
