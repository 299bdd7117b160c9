/*
 * Supplies a do-nothing red-package custom function: every override only logs an error-level line
 * under the RedPackageFun tag, so each call shows up in the log without acting. The flag and
 * listener queries answer false or null, while the exciting-ad callback query defers to the base
 * class.
 */
package alvenix.bridge;

import android.content.Context;

import com.bytedance.common.utility.Logger;
import com.bytedance.pangrowthsdk.luckycat.api.IPangrowthDefaultPendantClickListener;
import com.bytedance.pangrowthsdk.luckycat.api.basic.AbsExcitingAdEventCallback;
import com.bytedance.pangrowthsdk.luckycat.api.basic.AbsRedPackageCustomFunc;
import com.bytedance.pangrowthsdk.luckycat.api.basic.IPangrowthPendantClickListener;
import com.bytedance.pangrowthsdk.luckycat.api.mode.DpSDKClickType;

public class EmptyRedPackageFunc extends AbsRedPackageCustomFunc {

    @Override
    public void clickDPButton(Context context, DpSDKClickType type) {
        Logger.e("RedPackageFun", "clickDPButton() 默认空实现");
    }

    @Override
    public void clickMicroAppButton(Context context, String s1) {
        Logger.e("RedPackageFun", "clickMicroAppButton() 默认空实现");
    }

    @Override
    public AbsExcitingAdEventCallback excitingAdEventCallbackProvider() {
        Logger.e("RedPackageFun", "excitingAdEventCallbackProvider() 默认空实现 ");
        // Unlike the other queries, this one does not return a fixed value; after logging it
        // returns whatever the base class supplies.
        return super.excitingAdEventCallbackProvider();
    }

    @Override
    public boolean openSchema(Context context, String s) {
        Logger.e("RedPackageFun", "openSchema() 默认空实现");
        return false;
    }

    @Override
    public IPangrowthPendantClickListener pendantClickListenerProvider() {
        Logger.e("RedPackageFun", "pendantClickListenerProvider() 默认空实现 ");
        // Returns null rather than the base class's listener, which differs from
        // RedPackageFuncWrapper's fallback when it has no delegate.
        return null;
    }

    @Override
    public IPangrowthDefaultPendantClickListener pendantDefaultClickListenerProvider() {
        Logger.e("RedPackageFun", "pendantDefaultClickListenerProvider() 默认空实现 ");
        return null;
    }

    @Override
    public void updateRedPackageState(boolean redReady) {
        Logger.e("RedPackageFun", "updateRedPackageState() 默认空实现 " + redReady);
    }
}
