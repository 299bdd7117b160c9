// Stand-in for the ByteDance UAID SDK's UAIDDelegate (closed SDK): carrier user-id lookup; the service can't be had, so no lookup runs.
package com.bytedance.ad.common.uaid.identity;

import android.content.Context;

import carrier.uid.config.callback.UaidCallback;

/**
 * A Kotlin-style object: callers go through INSTANCE.
 */
public final class UAIDDelegate {
    public static final UAIDDelegate INSTANCE = new UAIDDelegate();

    private UAIDDelegate() {
    }

    /**
     * Starts nothing. No id is ever obtained, so a callback, if given, is never called.
     */
    public void getUAIDInfoAsync(Context context, UaidCallback callback) {
    }
}
