/*
 * Compile-time build, version and package constants for the conversion core; classes reading them
 * get the values inlined when compiled.
 */
package app.convert.core;

/**
 * 常量定义保留了App相关的属性
 */
public final class AdsSdkConstants {

    // BUILD
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";

    // VERSION
    public static final int VERSION_CODE = 103010990;
    public static final String VERSION_NAME = "1.3.1.9";

    // APPLICATION
    public static final String PACKAGE_NAME = "com.bytedance.ads.convert";

    /**
     * Marked deprecated; holds the same string as PACKAGE_NAME.
     */
    @Deprecated
    public static final String LEGACY_PACKAGE_NAME = "com.bytedance.ads.convert";

    public static final String SUFFIX = "";
}
