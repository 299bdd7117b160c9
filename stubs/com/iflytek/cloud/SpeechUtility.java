// Stand-in for the iFlytek MSC SDK's SpeechUtility (closed SDK): SDK setup; the cloud engine can't be had, so it sets up nothing.
package com.iflytek.cloud;

import android.content.Context;

public final class SpeechUtility {
    private SpeechUtility() {
    }

    public static SpeechUtility createUtility(Context context, String params) {
        return new SpeechUtility();
    }
}
