/*
 * Implements the network library's dependency interface, mostly with fixed answers. Host names, a
 * host-to-label map, a numeric value and flag values are hard-coded, and several callbacks have
 * empty bodies. One instance is shared through a double-checked lazy getter. Key-value reads and
 * writes go to a private SharedPreferences file named demo, through the Context each call passes
 * in, and the decoding hook forwards to ImageResourceKeys.
 */
package alvenix.bridge;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.ttnet.ITTNetDepend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 网络依赖的兼容层实现
 */
public class NetDependImpl implements ITTNetDepend {

    public static volatile NetDependImpl instance;

    public Application application;

    public NetDependImpl(Application application) {
        this.application = application;
    }

    /**
     * Double-checked locking on the volatile field creates the instance once. The application
     * passed on later calls is ignored, so getContext returns the first caller's Application.
     */
    public static NetDependImpl getInstance(Application application) {
        if (instance == null) {
            synchronized (NetDependImpl.class) {
                if (instance == null) {
                    instance = new NetDependImpl(application);
                }
            }
        }
        return instance;
    }

    @Override
    public String QWqWe() {
        return "ib";
    }

    @Override
    public String QEeeqQWW() {
        return "snssdk.com";
    }

    @Override
    public String[] qWEQEeQW() {
        return new String[]{
                "dm.toutiao.com",
                "dm.bytedance.com",
                "dm.pstatp.com"
        };
    }

    @Override
    public String eQQWq() {
        return ".pstatp.com";
    }

    @Override
    public String wqwwq() {
        return ".snssdk.com";
    }

    @Override
    public int ewEwqe() {
        return 99999;
    }

    /**
     * Builds a new map on each call, so a caller can change it without affecting later calls.
     */
    @Override
    public Map<String, String> QwqWWEWe() {
        Map<String, String> map = new HashMap<>();
        map.put("ib.snssdk.com", "ib");
        map.put("log.snssdk.com", "log");
        map.put("security.snssdk.com", "security");
        map.put("ichannel.snssdk.com", "ichannel");
        map.put("isub.snssdk.com", "isub");
        map.put("mon.snssdk.com", "mon");
        return map;
    }

    @Override
    public void qEw() {

    }

    /**
     * The type argument is not used; the key goes to ImageResourceKeys.decode with -1, and any
     * Exception is printed and turned into an empty string.
     */
    @Override
    public String WEWe(int type, String rawKey) {
        try {
            return ImageResourceKeys.decode(-1, rawKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void WWEweEeeQ(JSONObject jsonObject, boolean isMonitor) {

    }

    @Override
    public void qQEeWeE(Context context, JSONObject jsonObject) {

    }

    @Override
    public void ewwEwE(String tag, JSONObject event) {

    }

    @Override
    public Context getContext() {
        return application;
    }

    @Override
    public void eQqwqww(Context context, String tag, String action, JSONObject extJson) {

    }

    /**
     * Reads the same private demo file that qqEwQewqW writes and returns defValue when the key is
     * absent; if the key holds a non-String value, SharedPreferences throws ClassCastException,
     * which is not caught here.
     */
    @Override
    public String qQqq(Context context, String key, String defValue) {
        SharedPreferences prefs = context.getSharedPreferences("demo", Context.MODE_PRIVATE);
        return prefs.getString(key, defValue);
    }

    @Override
    public int eWQWw(Context context, String key, int defValue) {
        SharedPreferences prefs = context.getSharedPreferences("demo", Context.MODE_PRIVATE);
        return prefs.getInt(key, defValue);
    }

    /**
     * Copies each entry into one editor by its runtime type and stores only Integer, Long, Float,
     * Boolean and String; any other type, or a null value, is skipped. For example, {a:1, b:2.5,
     * c:"x"} stores a as an int and c as a string and drops the Double b. Nothing is written when
     * saves is null.
     */
    @Override
    public void qqEwQewqW(Context context, Map<String, ?> saves) {
        try {
            Context ctx = context;
            SharedPreferences prefs = ctx.getSharedPreferences("demo", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            if (saves != null) {
                for (Map.Entry<String, ?> item : saves.entrySet()) {
                    Object val = item.getValue();
                    if (val instanceof Integer) {
                        editor.putInt(item.getKey(), (Integer) val);
                    } else if (val instanceof Long) {
                        editor.putLong(item.getKey(), (Long) val);
                    } else if (val instanceof Float) {
                        editor.putFloat(item.getKey(), (Float) val);
                    } else if (val instanceof Boolean) {
                        editor.putBoolean(item.getKey(), (Boolean) val);
                    } else if (val instanceof String) {
                        editor.putString(item.getKey(), (String) val);
                    }
                }
                // commit writes synchronously and its boolean result is dropped; any Throwable
                // from the block is swallowed.
                editor.commit();
            }
        } catch (Throwable e) {
            // ignored
        }
    }

    @Override
    public int eEWwQQE(Throwable throwable, String[] urlRef) {
        return -1;
    }

    @Override
    public ArrayList<String> qewE() {
        return null;
    }

    @Override
    public boolean qewqwqq() {
        return false;
    }

    @Override
    public boolean eQWWQqqW() {
        return true;
    }

    /**
     * Builds a fresh map on each call with three fixed entries, keyed httpdns, netlog and boe.
     */
    @Override
    public Map<String, String> wWEqq() {
        Map<String, String> result = new HashMap<>();
        result.put("httpdns", "cat.1234567.net");
        result.put("netlog", "fish.456789.com");
        result.put("boe", ".boe-dog.5643215.org");
        return result;
    }
}
