// Stand-in for the Pangrowth luckycat SDK's AbsRedPackageCustomFunc (closed SDK): the host's hooks for the red-packet feature.
package com.bytedance.pangrowthsdk.luckycat.api.basic;

import android.content.Context;

import com.bytedance.pangrowthsdk.luckycat.api.IPangrowthDefaultPendantClickListener;
import com.bytedance.pangrowthsdk.luckycat.api.mode.DpSDKClickType;

/**
 * The providers default to null, meaning the host supplies no callback or listener.
 */
public abstract class AbsRedPackageCustomFunc {
    public abstract void clickDPButton(Context context, DpSDKClickType type);

    public abstract void clickMicroAppButton(Context context, String s);

    public abstract boolean openSchema(Context context, String schema);

    public abstract void updateRedPackageState(boolean redReady);

    public AbsExcitingAdEventCallback excitingAdEventCallbackProvider() {
        return null;
    }

    public IPangrowthPendantClickListener pendantClickListenerProvider() {
        return null;
    }

    public IPangrowthDefaultPendantClickListener pendantDefaultClickListenerProvider() {
        return null;
    }
}
