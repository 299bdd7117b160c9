/*
 * Holds process-wide app settings in one shared instance reached through static accessors: debug
 * flag, network and host-check switches, launch time, channel, app name and the Application. The
 * instance lives in a nested holder class, so static callers such as getContext and getAppName all
 * read the same object. Fields start as false, zero or null until the matching setter runs.
 */
package alvenix.bridge;

import android.app.Application;
import android.content.Context;

/**
 * 公用的全局上下文
 */
public class GlobalContext {

    /**
     * 静态内部类实现单例
     */
    public static class InstanceHolder {
        /**
         * The JVM creates this during the holder's class initialization, which happens once and is
         * thread-safe. The public constructor still lets code build other instances, and these
         * static accessors never return them.
         */
        public final static GlobalContext instance = new GlobalContext();

        public static GlobalContext getInstance() {
            return instance;
        }
    }

    public GlobalContext() {

    }

    /**
     * 是否可调试, 默认是未开启
     */
    public boolean debuggable = false;

    /**
     * 是否有网络
     */
    public boolean networkEnabled = false;

    /**
     * 是否开启host检测
     */
    public boolean hostSwitch = false;

    /**
     * 启动时间
     */
    public long launchTime;

    /**
     * 上下文
     */
    public Application application;

    /**
     * 获取实例对象
     */
    public static GlobalContext getInstance() {
        return InstanceHolder.getInstance();
    }

    public static Context getContext() {
        // Returns null until setApplication has been called on the shared instance.
        return getInstance().getApplication();
    }

    /**
     * 是否开启Debug模式
     */
    public boolean isDebuggable() {
        return debuggable;
    }

    /**
     * 是否开启Debug模式
     */
    public void setDebuggable(boolean debuggable) {
        this.debuggable = debuggable;
    }

    /**
     * 记录启动时间
     */
    public long getLaunchTime() {
        return launchTime;
    }

    /**
     * 记录启动时间
     */
    public void setLaunchTime(long launchTime) {
        this.launchTime = launchTime;
    }

    /**
     * 是否有网络
     */
    public boolean isNetworkEnabled() {
        return networkEnabled;
    }

    /**
     * 是否开启host检测
     */
    public boolean isHostSwitch() {
        return hostSwitch;
    }

    /**
     * 是否开启host检测
     */
    public void setHostSwitch(boolean testEnv) {
        this.hostSwitch = testEnv;
    }

    /**
     * 是否有网络
     */
    public void setNetworkEnabled(boolean networkEnabled) {
        this.networkEnabled = networkEnabled;
    }

    /**
     * 获取上下文
     */
    public Application getApplication() {
        return application;
    }

    /**
     * 设置上下文
     */
    public void setApplication(Application application) {
        this.application = application;
    }

    /**
     * 当前渠道
     */
    public String channel;

    /**
     * 应用名
     */
    public String appName;

    public String getChannel() {
        return channel;
    }

    public static String getAppName() {
        // appName is read and written statically through the shared instance, whereas channel uses
        // instance methods; both land on the same object when reached through getInstance.
        return getInstance().appName;
    }

    public static void setAppName(String appName) {
        GlobalContext.getInstance().appName = appName;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
