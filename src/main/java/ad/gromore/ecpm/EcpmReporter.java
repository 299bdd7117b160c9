/*
 * Turns the eCPM string from each mediation callback into a per-ad-type tier letter, then
 * assembles those tiers into a string map for reporting. reportEcpm dispatches on the ad type code
 * to one of four private helpers. Each helper parses the value, buckets it against its own
 * thresholds and overwrites its CacheStore key only when the value is positive. getEcpmReport
 * reads the same four keys back, so the map holds the latest positive tier per type. It also
 * merges in buildActiveDayFlags and an old-user flag based on the version code first recorded in
 * CacheStore.
 */
package ad.gromore.ecpm;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;

import app.ui.support.AppEnvironment;
import app.speech.Logger2;
import app.util.AppUtilsKt;
import app.storage.CacheStore;
import app.lib.ads.mediation.report.VolumeUtils;
import app.lib.ads.mediation.report.ReportHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * Buckets each ad type's eCPM into a tier letter kept in CacheStore. It also builds
 * the report map from the stored tiers plus install-age and upgrade flags.
 */
public class EcpmReporter extends app.lib.ads.mediation.report.BaseEcpmReporter {

    /**
     * Holds the version code seen on the first getEcpmReport call; it is compared with the running
     * version to set oldUser.
     */
    public static final String VERSION_CODE_KEY = "app_version_code";

    public EcpmReporter(ReportHandler reporter) {
        super(reporter);
    }

    // 上报一次ecpm数据
    @Override
    public VolumeUtils reportEcpm(@NonNull String adLocalId, MediationAdEcpmInfo ecpmInfo, @NonNull String adType, String from, String sourceType) {
        // Codes map to stores as: 3 splash to key_open_ecpm, 1 feed to key_bigtw_ecpm, 2 reward
        // video to key_rewardvidedo_ecpm, 5 interstitial to key_newcp_ecpm; any other code stores
        // nothing.
        switch (adType) {
            case "3":
                reportSplashEcpm(ecpmInfo);
                break;
            case "1":
                reportFeedEcpm(ecpmInfo);
                break;
            case "2":
                reportRewardVideoEcpm(ecpmInfo);
                break;
            case "5":
                reportInterstitialEcpm(ecpmInfo);
                break;
            default:
                break;
        }
        // Always returns null; the result of this call lives only in CacheStore, for getEcpmReport
        // to read.
        return null;
    }

    public Map<String, String> getEcpmReport() {
        CacheStore cacheStore = CacheStore.INSTANCE;
        // MR is the fallback for any ad type that has never stored a tier.
        String openEcpmResult = cacheStore.getString("key_open_ecpm", "MR");
        String newcpEcpmResult = cacheStore.getString("key_newcp_ecpm", "MR");
        String rewardvideoEcpmResult = cacheStore.getString("key_rewardvidedo_ecpm", "MR");
        String bigtwEcpmResult = cacheStore.getString("key_bigtw_ecpm", "MR");
        int currentVisionCode = AppEnvironment.instance.getVersionCode();
        int visionCode = cacheStore.getInt(VERSION_CODE_KEY, -1);
        // -1 means no version is recorded yet. The first call stores the current one, so oldUser
        // is N then and becomes Y only once the app's version code later differs from it.
        if (visionCode == -1) {
            visionCode = currentVisionCode;
            cacheStore.putInt(VERSION_CODE_KEY, visionCode);
        }
        Map<String, String> params = new HashMap<>();
        params.put("open", openEcpmResult);
        params.put("newcp", newcpEcpmResult);
        params.put("rewardvideo", rewardvideoEcpmResult);
        params.put("bigtw", bigtwEcpmResult);
        // The acN keys don't collide with the tier keys or oldUser, so putAll adds entries without
        // overwriting any.
        Map<String, String> active_day_params = buildActiveDayFlags();
        params.putAll(active_day_params);
        if (currentVisionCode != visionCode) {
            params.put("oldUser", "Y");
        } else {
            params.put("oldUser", "N");
        }

        Logger2.instance.logVerbose("GromoreAd", "open cpm: " + openEcpmResult + ", newcp cpm: " + newcpEcpmResult
                + ", rewardvideo cpm: " + rewardvideoEcpmResult + ", bigtw cpm: " + bigtwEcpmResult);
        return params;
    }

    public Map<String, String> buildActiveDayFlags() {
        Map<String, String> active_day_params = new HashMap<>();
        // The day count uses truncating long division on the millisecond difference. For example,
        // 36 hours gives 1 + 1 = 2, so ac1 and ac2 are set. If the server time is two days before
        // install, the count is -1 and no acN key is added.
        long server_time = AppUtilsKt.getServerTime();
        long install_time = AppUtilsKt.getInstallTime();
        long diff = server_time - install_time;
        long diff_day = (diff / 1000) / 60 / 60 / 24 + 1;//这里+1对应key的ac从1开始
        // Consecutive flags stop at ac7 even for older installs; e.g. 20 days gives diff_day 21,
        // so ac1..ac7 plus ac14 are set, but not ac30.
        for (int i = 1; i <= diff_day; i++) {
            active_day_params.put("ac" + i, "Y");
            if (i == 7) break;
        }
        if (diff_day >= 14) {
            active_day_params.put("ac14", "Y");
        }
        if (diff_day >= 30) {
            active_day_params.put("ac30", "Y");
        }
        return active_day_params;
    }

    private void  reportRewardVideoEcpm(MediationAdEcpmInfo ecpmInfo) {
        if (ecpmInfo != null) {
            String clientBidding = ecpmInfo.getEcpm();
            Logger2.instance.logVerbose("GromoreAd", "激励视频广告cpm: " + clientBidding);
            try {
                // A null or non-numeric eCPM throws here and is caught below, leaving the stored
                // tier untouched.
                float clientBiddingnumber = Float.parseFloat(clientBidding);
                String reportparam = "";
                // Only positive values get a tier; zero, negative or NaN leave reportparam empty,
                // so the previously stored tier stays. Reward video uses the highest thresholds:
                // 45000 gives C, 9000 gives A.
                if (clientBiddingnumber > 0) {
                    if (clientBiddingnumber >= 60000) {
                        reportparam = "D";
                    } else if (clientBiddingnumber >= 40000) {
                        reportparam = "C";
                    } else if (clientBiddingnumber >= 10000) {
                        reportparam = "B";
                    } else {
                        reportparam = "A";
                    }
                }
                if (!TextUtils.isEmpty(reportparam)) {
                    CacheStore.INSTANCE.putString("key_rewardvidedo_ecpm", reportparam);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void reportFeedEcpm(MediationAdEcpmInfo ecpmInfo) {
        if (ecpmInfo != null) {
            String clientBidding = ecpmInfo.getEcpm();
            Logger2.instance.logVerbose("GromoreAd", "Feed广告cpm: " + clientBidding);
            try {
                float clientBiddingnumber = Float.parseFloat(clientBidding);
                String reportparam = "";
                if (clientBiddingnumber > 0) {
                    // Feed uses 5000, 15000 and 25000 as bounds; e.g. 20000 gives C, stored under
                    // the key that getEcpmReport reports as bigtw.
                    if (clientBiddingnumber >= 25000) {
                        reportparam = "D";
                    } else if (clientBiddingnumber >= 15000) {
                        reportparam = "C";
                    } else if (clientBiddingnumber >= 5000) {
                        reportparam = "B";
                    } else {
                        reportparam = "A";
                    }
                }
                if (!TextUtils.isEmpty(reportparam)) {
                    CacheStore.INSTANCE.putString("key_bigtw_ecpm", reportparam);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void reportInterstitialEcpm(MediationAdEcpmInfo ecpmInfo) {
        if (ecpmInfo != null) {
            String clientBidding = ecpmInfo.getEcpm();
            Logger2.instance.logVerbose("GromoreAd", "插屏广告cpm: " + clientBidding);
            try {
                float clientBiddingnumber = Float.parseFloat(clientBidding);
                String reportparam = "";
                if (clientBiddingnumber > 0) {
                    // Interstitial bounds are 10000, 25000 and 40000; 30000 gives C.
                    if (clientBiddingnumber >= 40000) {
                        reportparam = "D";
                    } else if (clientBiddingnumber >= 25000) {
                        reportparam = "C";
                    } else if (clientBiddingnumber >= 10000) {
                        reportparam = "B";
                    } else {
                        reportparam = "A";
                    }
                }
                if (!TextUtils.isEmpty(reportparam)) {
                    CacheStore.INSTANCE.putString("key_newcp_ecpm", reportparam);
                }

                CacheStore cacheStore = CacheStore.INSTANCE;
                // This runs after the tier write and regardless of the value's sign. A stored
                // value of 0 or below counts as unset, so a non-positive eCPM written here is
                // overwritten by the next call.
                float first_newcp_ecpm = cacheStore.getFloat("key_first_newcp_ad_ecpm", 0.0f);
                if (first_newcp_ecpm <= 0) { // 记录第一次出插屏的cpm
                    cacheStore.putFloat("key_first_newcp_ad_ecpm", clientBiddingnumber);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void reportSplashEcpm(MediationAdEcpmInfo ecpmInfo) {
        if (ecpmInfo != null) {
            String clientBidding = ecpmInfo.getEcpm();
            Logger2.instance.logVerbose("GromoreAd", "开屏广告cpm: " + clientBidding);
            try {
                float clientBiddingnumber = Float.parseFloat(clientBidding);
                String reportparam = "";
                if (clientBiddingnumber > 0) {
                    // Same bounds as reportFeedEcpm, but the tier goes to key_open_ecpm, reported
                    // as open.
                    if (clientBiddingnumber >= 25000) {
                        reportparam = "D";
                    } else if (clientBiddingnumber >= 15000) {
                        reportparam = "C";
                    } else if (clientBiddingnumber >= 5000) {
                        reportparam = "B";
                    } else {
                        reportparam = "A";
                    }
                }
                if (!TextUtils.isEmpty(reportparam)) {
                    CacheStore.INSTANCE.putString("key_open_ecpm", reportparam);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
