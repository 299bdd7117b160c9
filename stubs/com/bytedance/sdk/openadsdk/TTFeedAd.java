// Stand-in for the Pangle/GroMore ad SDK's TTFeedAd (closed SDK): a loaded feed ad; since no ad ever loads, none exists.
package com.bytedance.sdk.openadsdk;

import android.view.View;

public interface TTFeedAd {
    View getAdView();

    void destroy();
}
