// Stand-in for the Tencent Bugly crash-report SDK's CrashReport (closed SDK): reports nothing; testJavaCrash still throws.
package com.tencent.bugly.crashreport;

import android.content.Context;

/**
 * Keeps the SDK's calls compiling: initCrashReport ignores its context, app ID and strategy, where
 * Bugly would install its crash handler, so nothing is ever reported.
 */
public final class CrashReport {
    private CrashReport() {
    }

    public static void initCrashReport(Context context, String appId, boolean debug, UserStrategy strategy) {
    }

    public static void setUserSceneTag(Context context, int tagId) {
    }

    /**
     * Throws on the calling thread, as CrashReportHelper.triggerTestCrash says it does.
     */
    public static void testJavaCrash() {
        throw new RuntimeException("test Java crash");
    }

    public static class UserStrategy {
        private String appVersion;
        private String appPackageName;
        private String appChannel;

        public UserStrategy(Context context) {
        }

        public String getAppVersion() {
            return appVersion;
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        public String getAppPackageName() {
            return appPackageName;
        }

        public void setAppPackageName(String appPackageName) {
            this.appPackageName = appPackageName;
        }

        public String getAppChannel() {
            return appChannel;
        }

        public void setAppChannel(String appChannel) {
            this.appChannel = appChannel;
        }
    }
}
