/*
 * Forwards each red-package custom-function call to an optional delegate, first logging at debug
 * level under the RedPackageFun tag whether a delegate exists. With a delegate, arguments and
 * return values pass through unchanged. Without one, void calls do nothing, openSchema answers
 * false, and the three provider queries return the base class's result.
 */
package alvenix.bridge;

import android.content.Context;

import com.bytedance.common.utility.Logger;
import com.bytedance.pangrowthsdk.luckycat.api.IPangrowthDefaultPendantClickListener;
import com.bytedance.pangrowthsdk.luckycat.api.basic.AbsExcitingAdEventCallback;
import com.bytedance.pangrowthsdk.luckycat.api.basic.AbsRedPackageCustomFunc;
import com.bytedance.pangrowthsdk.luckycat.api.basic.IPangrowthPendantClickListener;
import com.bytedance.pangrowthsdk.luckycat.api.mode.DpSDKClickType;

public class RedPackageFuncWrapper extends AbsRedPackageCustomFunc {

    /**
     * May be null, so every method checks it before each call; being final, it cannot change after
     * construction.
     */
    public final AbsRedPackageCustomFunc delegate;

    public RedPackageFuncWrapper(AbsRedPackageCustomFunc redFunction) {
        delegate = redFunction;
    }

    @Override
    public void clickDPButton(Context context, DpSDKClickType type) {
        // The logged flag is the result of context == null, so a null context logs context==true.
        Logger.d("RedPackageFun", "clickDPButton type=" + type + " context==" + (context == null) + " mRedFunction:" + (delegate != null));
        if (delegate != null) {
            delegate.clickDPButton(context,type);
        }
    }

    @Override
    public void clickMicroAppButton(Context context, String s1) {
        Logger.d("RedPackageFun", "clickMicroAppButton:" + s1 + " mRedFunction:" + (delegate != null));
        if (delegate != null) {
            delegate.clickMicroAppButton(context,s1);
        }
    }

    @Override
    public AbsExcitingAdEventCallback excitingAdEventCallbackProvider() {
        Logger.d("RedPackageFun", "excitingAdEventCallbackProvider:" + (delegate != null));
        if (delegate != null) {
            return delegate.excitingAdEventCallbackProvider();
        }
        // Without a delegate this falls back to the base class, the same choice
        // EmptyRedPackageFunc makes for this query.
        return super.excitingAdEventCallbackProvider();
    }

    @Override
    public boolean openSchema(Context context, String s) {
        Logger.d("RedPackageFun", "openSchema:" + s + " mRedFunction:" + (delegate != null));
        if (delegate != null) {
            return delegate.openSchema(context,s);
        }
        return false;
    }

    @Override
    public IPangrowthPendantClickListener pendantClickListenerProvider() {
        Logger.d("RedPackageFun", "IPangrowthPendantClickListener:" +  (delegate != null));
        if (delegate != null) {
            return delegate.pendantClickListenerProvider();
        }
        return super.pendantClickListenerProvider();
    }

    @Override
    public IPangrowthDefaultPendantClickListener pendantDefaultClickListenerProvider() {
        Logger.d("RedPackageFun", "IPangrowthDefaultPendantClickListener:" +  (delegate != null));
        if (delegate != null) {
            return delegate.pendantDefaultClickListenerProvider();
        }
        // Here the fallback is the base class's listener, whereas EmptyRedPackageFunc returns null
        // for the same query.
        return super.pendantDefaultClickListenerProvider();
    }

    @Override
    public void updateRedPackageState(boolean redReady) {
        Logger.d("RedPackageFun", "updateRedPackage:" + redReady + " mRedFunction:" + (delegate != null));
        if (delegate != null) {
            delegate.updateRedPackageState(redReady);
        }
    }
}
