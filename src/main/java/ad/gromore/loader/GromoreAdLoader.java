/*
 * Reads ad placement ids from a bundled JSON config once into static fields, then offers static
 * entry points that each build a fresh loader for one ad type (splash, feed, interstitial, redraw,
 * banner, splash pop) and relay its SDK callbacks to an optional caller listener. Every entry
 * point returns early on an empty id or when isAdCheckValid() is true, and all but loadBanner also
 * return when isPreloadDisabled() is true. The two feed methods share lastFailureTime, which
 * blocks feed requests for one minute after error code 20005. Call loadConfig before reading the
 * id fields: until then they are null, which TextUtils.isEmpty treats as empty, so the loaders
 * would return.
 */
package ad.gromore.loader;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTFeedAd;

import widget.base.BaseLayoutView;
import app.config.BaseConfig;
import app.config.SecondaryConfig;
import app.util.AppUtilsKt;
import app.sdk.gromore.core.config.AdConfigProvider;
import app.sdk.gromore.core.listener.AdCallback;
import app.sdk.gromore.core.listener.AdStateListener;
import app.sdk.gromore.core.listener.FeedAdListener;
import app.sdk.gromore.core.listener.LoadCallback;
import app.sdk.gromore.core.listener.PopAdListener;
import app.sdk.gromore.core.loader.FeedAdLoader;
import app.sdk.gromore.core.loader.InterstitialAdLoader;
import app.sdk.gromore.core.loader.SplashAdLoader;
import app.sdk.gromore.core.loader.SplashPopLoader;
import app.sdk.gromore.view.AdViewHelper;
import app.storage.CacheStore;
import app.ui.support.ScreenUtils;

import org.json.JSONObject;

public class GromoreAdLoader {
    public static final String keyOpenEcpm = "key_open_ecpm";
    public static final String keyBigtwEcpm = "key_bigtw_ecpm";
    public static final String keyNewcpEcpm = "key_newcp_ecpm";
    public static final String keyFirstNewcpAdEcpm = "key_first_newcp_ad_ecpm";
    public static final String keyRewardVideoEcpm = "key_rewardvidedo_ecpm";

    /**
     * Filled from the config by loadConfig; the same holds for every id field below. A key missing
     * from the JSON gives an empty string, because optString returns "" by default, so the loader
     * for that slot returns without loading.
     */
    public static String homeFeedBigId;//首页feedbig流
    public static String splashId;//开屏id
    /**
     * Parsed config, kept once it is loaded; a non-null value also marks loading as done, so later
     * loadConfig calls change nothing.
     */
    public static JSONObject config;
    public static String interstitialId;
    public static String redrawId;
    public static String popFeedBigId;
    public static String bannerId;
    public static String splashPopId;
    public static String nativePopId;

    /**
     * Holds SystemClock.elapsedRealtime() from the last 20005 error, so it counts from device boot
     * and ignores changes to the wall clock. Zero means no such failure yet, and the feed gates
     * test for zero first so a fresh start is never blocked.
     */
    public static long lastFailureTime = 0; // 上一次请求失败的时间戳

    // ad相关配置的初始化
    public static void loadConfig(Context application) {
        // Runs only on the first call. Ids are read only here, so changing the asset has no effect
        // until the process restarts.
        if (config == null) {
            config = AdConfigProvider.getConfigJson(application, "ad/gromore_id");
            homeFeedBigId = config.optString("home_feed_big");
            splashId = config.optString("splash");
            interstitialId = config.optString("intersitial");
            redrawId = config.optString("redraw_id");
            popFeedBigId = config.optString("pop_feed_big");
            bannerId = config.optString("banner_id");
            splashPopId = config.optString("splash_pop");
            nativePopId = config.optString("native_pop");
        }
    }

    public static void loadSplashAd(Activity activity, String adWrapper, FrameLayout adContainer, AdCallback adCallback) {
        if (AppUtilsKt.isPreloadDisabled()) return;
        // Gating failures here return silently with no callback, unlike the feed methods, which
        // report onError(-1, "").
        if (TextUtils.isEmpty(adWrapper) || AppUtilsKt.isAdCheckValid()) return;
        SplashAdLoader splashAdLoader = new SplashAdLoader(activity, adWrapper);
        splashAdLoader.load(new AdCallback() {
            @Override
            public void onLoaded() {
                if (adCallback != null) adCallback.onLoaded();
            }

            @Override
            public void onReady() {
                // The ad is shown in the container before the caller hears onReady, so by that
                // point the view is already attached.
                splashAdLoader.show(adContainer);
                if (adCallback != null) adCallback.onReady();
            }

            @Override
            public void onError(int i, String s) {
                if (adCallback != null) adCallback.onError(i, s);
            }

            @Override
            public void onAdClicked() {
                if (adCallback != null) adCallback.onAdClicked();
            }

            @Override
            public void onAdDismiss() {
                if (adCallback != null) adCallback.onAdDismiss();
            }

            @Override
            public void onAdPresent() {
                if (adCallback != null) adCallback.onAdPresent();
                // Each splash presentation adds one to the splash count key and stores wall-clock
                // time under the time key. For example, a stored count of 2 becomes 3, stamped
                // with the current System.currentTimeMillis().
                CacheStore adConfig = CacheStore.INSTANCE;
                SecondaryConfig ad = BaseConfig.splashAdKeys;
                int countKeyV = adConfig.getInt(ad.getCountKey(), 0);
                adConfig.put(ad.getCountKey(), countKeyV + 1);
                adConfig.put(ad.getTimeKey(), System.currentTimeMillis());
            }

            @Override
            public void onAdSkip() {
                if (adCallback != null) adCallback.onAdSkip();
            }
        });
    }

    public static void loadFeedAdInto(Activity activity, String adWrapper, BaseLayoutView adContainer, FeedAdListener adCallback, int adCount) {
        // Throttle window of 60 000 ms. If the failure was at elapsed 100 000 ms, a call at 130
        // 000 gives 30 000 < 60 000 and is rejected with onError(-1, ""); a call at 161 000 gives
        // 61 000 and goes ahead.
        if (AppUtilsKt.isPreloadDisabled() || (lastFailureTime != 0 && SystemClock.elapsedRealtime() - lastFailureTime < 60 * 1000L)) {
            Log.e("aaaa", "广告请求失败了，不请求。。。");
            if (adCallback != null) adCallback.onError(-1, "");
            return;
        }

        if (TextUtils.isEmpty(adWrapper) || AppUtilsKt.isAdCheckValid()) {
            if (adCallback != null) adCallback.onError(-1, "");
            return;
        }

        FeedAdLoader feedAdLoader = new FeedAdLoader(activity, adWrapper);
        // The load count comes straight from the caller; the second argument is fixed at 0 and the
        // load call below passes a fixed 1.
        feedAdLoader.setLoadCount(adCount, 0);
        feedAdLoader.load(activity, 1, new FeedAdListener() {
            @Override
            public void onAdReady(TTFeedAd ttFeedAd) {
                if (adCallback != null) adCallback.onAdReady(ttFeedAd);
            }

            @Override
            public void onAdLoaded(TTFeedAd ttFeedAd) {
                // The container is hidden as soon as data arrives and shown again only once
                // onAdRendered has attached a view. If rendering never happens or throws, it stays
                // hidden.
                adContainer.setVisibility(View.GONE);
                if (adCallback != null) adCallback.onAdLoaded(ttFeedAd);
            }

            @Override
            public void onError(int i, String s) {
                if (adCallback != null) adCallback.onError(i, s);
                // Only this code starts the one-minute pause. Other error codes are forwarded but
                // leave lastFailureTime untouched, so the next request goes ahead right away.
                if (i == 20005) {// pause further requests for a minute
                    Log.e("aaaa", "所有广告请求失败了。。。");
                    lastFailureTime = SystemClock.elapsedRealtime();
                }
            }

            @Override
            public void onAdExposed(TTFeedAd ttFeedAd) {
                if (adCallback != null) adCallback.onAdExposed(ttFeedAd);
            }

            @Override
            public void onAdRendered(TTFeedAd ttFeedAd) {
                // The caller is told about rendering before the view is placed, so inside its
                // callback the container still holds old content or nothing.
                if (adCallback != null) adCallback.onAdRendered(ttFeedAd);
                if (ttFeedAd == null) return;
                try {
                    View view = ttFeedAd.getAdView();
                    if (view != null) {
                        // The view is cached before removeAllViews clears the container and before
                        // it is re-parented below.
                        AdViewHelper.cacheView(view);
                        adContainer.removeAllViews();
                        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.WRAP_CONTENT);
                        // Within one day, the ad is wrapped in a vertical LinearLayout under a
                        // small 9dp label with 12dp left and 10dp top margin. Otherwise it is
                        // added directly, full width and wrap-content height.
                        if (AppUtilsKt.isWithinOneDay()) {
                            LinearLayout linearLayout = new LinearLayout(activity);
                            linearLayout.setOrientation(LinearLayout.VERTICAL);

                            TextView textView = new TextView(activity);
                            textView.setText("为你推荐");
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9f);
                            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            textParams.leftMargin = ScreenUtils.INSTANCE.dpToPx(12);
                            textParams.topMargin = ScreenUtils.INSTANCE.dpToPx(10);

                            linearLayout.addView(textView, textParams);

                            linearLayout.addView(view);

                            adContainer.addView(linearLayout, lp);
                        } else {
                            adContainer.addView(view, lp);
                        }
                        // Reached only when getAdView returned a view. Any exception above is
                        // swallowed, which leaves the container GONE instead of crashing the
                        // caller.
                        adContainer.setVisibility(View.VISIBLE);
                    }
                } catch (Throwable ignore) {
                }
            }

            @Override
            public void onAdClose(TTFeedAd ttFeedAd, String s, int i) {
                if (adCallback != null) adCallback.onAdClose(ttFeedAd, s, i);
            }

            @Override
            public void onAdShow() {
                if (adCallback != null) adCallback.onAdShow();
            }
        });
    }

    /**
     * Same gating, throttle and 20005 handling as loadFeedAdInto, but it places no view and
     * changes no visibility. The caller must render the TTFeedAd it receives.
     */
    public static void loadFeedAd(Activity activity, String adWrapper, FeedAdListener adCallback, int adCount) {
        if (AppUtilsKt.isPreloadDisabled() || (lastFailureTime != 0 && SystemClock.elapsedRealtime() - lastFailureTime < 60 * 1000L)) {
            Log.e("aaaa", "广告请求失败了，不请求。。。");
            if (adCallback != null) adCallback.onError(-1, "");
            return;
        }

        if (TextUtils.isEmpty(adWrapper) || AppUtilsKt.isAdCheckValid()) {
            if (adCallback != null) adCallback.onError(-1, "");
            return;
        }

        FeedAdLoader feedAdLoader = new FeedAdLoader(activity, adWrapper);
        feedAdLoader.setLoadCount(adCount, 0);
        feedAdLoader.load(activity, 1, new FeedAdListener() {
            @Override
            public void onAdReady(TTFeedAd ttFeedAd) {
                if (adCallback != null) adCallback.onAdReady(ttFeedAd);
            }

            @Override
            public void onAdLoaded(TTFeedAd ttFeedAd) {
                if (adCallback != null) adCallback.onAdLoaded(ttFeedAd);
            }

            @Override
            public void onError(int i, String s) {
                if (adCallback != null) adCallback.onError(i, s);
                if (i == 20005) {// pause further requests for a minute
                    Log.e("aaaa", "所有广告请求失败了。。。");
                    lastFailureTime = SystemClock.elapsedRealtime();
                }
            }

            @Override
            public void onAdExposed(TTFeedAd ttFeedAd) {
                if (adCallback != null) adCallback.onAdExposed(ttFeedAd);
            }

            @Override
            public void onAdRendered(TTFeedAd ttFeedAd) {
                if (adCallback != null) adCallback.onAdRendered(ttFeedAd);
            }

            @Override
            public void onAdClose(TTFeedAd ttFeedAd, String s, int i) {
                if (adCallback != null) adCallback.onAdClose(ttFeedAd, s, i);
            }

            @Override
            public void onAdShow() {
                if (adCallback != null) adCallback.onAdShow();
            }
        });
    }

    public static void loadInterstitialAd(Activity activity, String adWrapper, PopAdListener adCallback) {
        if (AppUtilsKt.isPreloadDisabled()) return;
        if (TextUtils.isEmpty(adWrapper) || AppUtilsKt.isAdCheckValid()) return;
        InterstitialAdLoader interstitialAdLoader = new InterstitialAdLoader(activity, adWrapper);
        interstitialAdLoader.load(new LoadCallback() {
            @Override
            public void onSuccess() {
                // The caller's listener is passed in only here, so it gets events only after a
                // successful load. Load errors and the end signal go nowhere.
                interstitialAdLoader.show(activity, adCallback);
            }

            @Override
            public void onEnd() {

            }

            @Override
            public void onError(int i, String s) {

            }
        }, true);
    }

    /**
     * Loads with no listener, so nothing reports success or failure. The shown code does not
     * display this ad.
     */
    public static void loadRedrawAd(Activity activity, String adWrapper) {
        if (AppUtilsKt.isPreloadDisabled()) return;
        if (TextUtils.isEmpty(adWrapper) || AppUtilsKt.isAdCheckValid()) return;
        InterstitialAdLoader interstitialAdLoader = new InterstitialAdLoader(activity, adWrapper);
        interstitialAdLoader.load();
    }

    /**
     * Uses SplashPopLoader and, unlike the other entry points, skips the isPreloadDisabled()
     * check. It attaches no listener.
     */
    public static void loadBanner(Activity activity, String adWrapper) {
        if (TextUtils.isEmpty(adWrapper) || AppUtilsKt.isAdCheckValid()) return;
        SplashPopLoader popLoader = new SplashPopLoader(activity, adWrapper);
        popLoader.load();
    }

    public static void loadSplashPopAd(Activity activity, String adWrapper, AdStateListener adCallback) {
        if (AppUtilsKt.isPreloadDisabled()) return;
        if (TextUtils.isEmpty(adWrapper) || AppUtilsKt.isAdCheckValid()) return;
        SplashPopLoader popLoader = new SplashPopLoader(activity, adWrapper);
        popLoader.load(new AdStateListener() {
            @Override
            public void onStart() {
                if (adCallback != null) adCallback.onStart();
            }

            @Override
            public void onFinish() {
                if (adCallback != null) adCallback.onFinish();
            }

            @Override
            public void onSkip() {
                if (adCallback != null) adCallback.onSkip();
            }

            @Override
            public void onComplete() {
                if (adCallback != null) adCallback.onComplete();
                // The pop ad is shown only after the listener has been told onComplete, so the
                // caller sees completion before display starts.
                popLoader.show(activity);
            }

            @Override
            public void onFail(int i, String s) {
                if (adCallback != null) adCallback.onFail(i, s);
            }

            @Override
            public void onReady() {
                if (adCallback != null) adCallback.onReady();
            }
        }, true);
    }
}
