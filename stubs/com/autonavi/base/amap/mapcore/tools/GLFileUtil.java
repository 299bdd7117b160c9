// Stand-in for the AMap map SDK's GLFileUtil (closed SDK): the app's cache directory.
package com.autonavi.base.amap.mapcore.tools;

import android.content.Context;

import java.io.File;

public final class GLFileUtil {
    private GLFileUtil() {
    }

    public static File getCacheDir(Context context) {
        return context.getCacheDir();
    }
}
