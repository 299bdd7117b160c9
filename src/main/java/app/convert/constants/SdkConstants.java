/*
 * Fixed build, package and version constants; all are compile-time constants, so changing one
 * requires recompiling every class that reads it.
 */
package app.convert.constants;

/**
 * 常量定义保留了App相关的属性
 */
public final class SdkConstants {
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";

    @Deprecated
    public static final String LEGACY_PACKAGE_NAME = "com.bytedance.applog.aggregation";
    public static final String PACKAGE_NAME = "com.bytedance.applog.aggregation";
    public static final int VERSION_CODE = 190;
    public static final String SUFFIX = "";
    public static final String VERSION_NAME = "0.0.1";
}
