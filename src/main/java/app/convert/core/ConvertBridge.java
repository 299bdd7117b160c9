/*
 * Bridge reached through getInstance that wires up the conversion SDK: initSdk stores the
 * application context, hands it to the local data classes, optionally calls the UAID delegate,
 * starts a click event tracker and an ImageResourceKeys aggregator, and installs a header
 * callback. The tracker is given the inner receiver, which saves sticky-broadcast click ids via
 * ClickStore for getStoredClickId to read. setUaidEnabled must precede init to take effect.
 */
package app.convert.core;

import android.content.Context;
import android.util.Log;

import com.bytedance.ad.common.uaid.identity.UAIDDelegate;
import com.bytedance.applog.AppLog;

import app.sdk.api.AppLogApi;

import app.sdk.ads.convert.event.EventTracker;
import app.sdk.ads.convert.util.ClickStore;
import app.config.ImageResourceKeys;
import app.sdk.ads.convert.util.TownDao;
import app.sdk.ads.convert.util.TownDaoImpl;

import org.json.JSONException;
import org.json.JSONObject;

public class ConvertBridge{
    private static final String LOG_TAG = "BDConvert";

    private Context appContext;
    private ImageResourceKeys aggregator;
    private EventTracker tracker;
    private final ClickEventReceiver eventReceiver = new ClickEventReceiver();
    private boolean uaidEnabled = true;
    /**
     * Milliseconds timestamp of the latest initSdk call; stays -1 until initialization has run.
     */
    public static long initTime = -1L;

    // Accessor used by HeaderCallback to read the application context
    public static Context getAppContext(ConvertBridge bridge) {
        return bridge.appContext;
    }

    public static ConvertBridge getInstance() {
        return InstanceHolder.getInstance();
    }


    /**
     * Lazy holder: INSTANCE is built when this class is first loaded, on the first getInstance
     * call.
     */
    public static class InstanceHolder {
        private static final ConvertBridge INSTANCE = new ConvertBridge();

        private InstanceHolder() {}

        public static ConvertBridge getInstance(){
            return INSTANCE;
        }
    }

    public void init(Context context) {
        AppLogApi appLog = AppLog.getInstance();
        this.initSdk(context, appLog);
    }

    public void setUaidEnabled(boolean uaidEnabled) {
        this.uaidEnabled = uaidEnabled;
    }

    public void initSdk(Context context, AppLogApi appLog) {
        Log.d("BDConvert", "BDConvert init");
        initTime = System.currentTimeMillis();
        this.appContext = context.getApplicationContext();
        TownDaoImpl.database(this.appContext);
        if (this.uaidEnabled) {
            UAIDDelegate.INSTANCE.getUAIDInfoAsync(this.appContext, null);
        }

        // Guarded so repeated initSdk calls reuse the first tracker instead of starting another
        // one.
        if (this.tracker == null) {
            this.tracker = new EventTracker(context, this.eventReceiver);
            this.tracker.start();
        }

        // Wraps whatever header callback was registered before, so that callback still runs before
        // the unique id fields are added.
        AppLog.registerHeaderCustomCallback(new HeaderCallback(this, AppLog.getHeaderCustomCallback(),appLog));
        (new TownDao(this.appContext, appLog)).initialize();
        this.aggregator = new ImageResourceKeys(this.appContext, appLog, this.uaidEnabled);
        this.aggregator.start();
    }

    public static String getStoredClickId(Context context) {
        ClickInfo info = ClickStore.load(context);
        return info.clickId;
    }

    public class ClickEventReceiver implements ClickEventListener {
        private ClickEventReceiver() {
        }

        @Override
        public void onClickEvent(ClickType clickType, String clickId) {
            JSONObject clickIdJson;
            switch(clickType) {
                case StickyBroadcast:
                    try {
                        // Payload is a JSON string; e.g. {"click_id":"abc"} stores click id abc
                        // with null referrer and token. A missing key or bad JSON is logged and
                        // nothing is saved; other click types are ignored.
                        clickIdJson = new JSONObject(clickId);
                        String clickIdStr = clickIdJson.getString("click_id");
                        ClickStore.save(appContext, new ClickInfo(clickIdStr, (String)null, (String)null, ClickType.StickyBroadcast));
                    } catch (JSONException e) {
                        Log.e("BDConvert", "onReceive: ", e);
                    }
                    break;
            }
        }
    }

}
