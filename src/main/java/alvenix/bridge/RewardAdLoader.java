package alvenix.bridge;

import android.content.Context;

import com.bytedance.ug.sdk.luckycat.api.callback.IExcitingVideoAdCallback;

/**
 * Loads and shows the rewarded video for one ad slot (rit) on behalf of the growth SDK.
 */
public abstract class RewardAdLoader {
    public final String rit;

    public RewardAdLoader(String rit) {
        this.rit = rit;
    }

    public abstract void load(String rit, RewardAdRequest request, IExcitingVideoAdCallback callback);

    public abstract void show(String rit, Context context);
}
