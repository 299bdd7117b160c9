/*
 * Stands in as a reward-video loader that does nothing: it passes rit to RewardAdLoader, and load
 * and show only log an error line, so the callback given to load is never invoked.
 */
package alvenix.bridge;

import android.content.Context;

import com.bytedance.common.utility.Logger;
import com.bytedance.ug.sdk.luckycat.api.callback.IExcitingVideoAdCallback;

/**
 * 默认空实现
 */
public class NoneRewardVideo extends RewardAdLoader {

    public NoneRewardVideo(String rit) {
        super(rit);
    }

    @Override
    public void load(String rit, RewardAdRequest request, IExcitingVideoAdCallback callback) {
        Logger.e("NoneReward", "load rit:" + rit + " default implementation");
    }

    @Override
    public void show(String rit, Context context) {
        Logger.e("NoneReward", "show rit:" + rit + " default implementation");
    }
}
