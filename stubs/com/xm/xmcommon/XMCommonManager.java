// Stand-in for the XM vendor common SDK's manager (closed SDK): the attribution service can't be had, so every request fails.
package com.xm.xmcommon;

import com.xm.xmcommon.interfaces.IAttributionInfoCallback;

public final class XMCommonManager {
    private static final XMCommonManager INSTANCE = new XMCommonManager();

    private XMCommonManager() {
    }

    public static XMCommonManager getInstance() {
        return INSTANCE;
    }

    /**
     * Answers at once, on the calling thread, with onFail.
     */
    public void requestAttributionInfo(String deviceId, IAttributionInfoCallback callback) {
        if (callback != null) {
            callback.onFail();
        }
    }
}
