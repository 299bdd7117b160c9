// Stand-in for the TTNet SDK's ITTNetDepend (closed SDK): what the network stack asks of the host; method names as NetDependImpl writes them.
package com.bytedance.ttnet;

import android.content.Context;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public interface ITTNetDepend {
    String QWqWe();

    String QEeeqQWW();

    String[] qWEQEeQW();

    String eQQWq();

    String wqwwq();

    int ewEwqe();

    Map<String, String> QwqWWEWe();

    void qEw();

    String WEWe(int type, String rawKey);

    void WWEweEeeQ(JSONObject jsonObject, boolean isMonitor);

    void qQEeWeE(Context context, JSONObject jsonObject);

    void ewwEwE(String tag, JSONObject event);

    Context getContext();

    void eQqwqww(Context context, String tag, String action, JSONObject extJson);

    String qQqq(Context context, String key, String defValue);

    int eWQWw(Context context, String key, int defValue);

    void qqEwQewqW(Context context, Map<String, ?> saves);

    int eEWwQQE(Throwable throwable, String[] urlRef);

    ArrayList<String> qewE();

    boolean qewqwqq();

    boolean eQWWQqqW();

    Map<String, String> wWEqq();
}
