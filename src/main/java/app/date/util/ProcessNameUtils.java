/*
 * Finds the name of the running process and tells whether it is the app's main process. The name
 * comes first from /proc/<pid>/cmdline; if that fails, the ActivityManager list of running
 * processes is used. isMainProcess caches the result in processName.
 */
package app.date.util;

import android.app.ActivityManager;
import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;

/**
 * 获取当前进程名称工具类
 */
public class ProcessNameUtils {
    /**
     * Filled only by isMainProcess, and once set it is never read again.
     */
    public static String processName;

    /**
     * 通过API获取进程名
     */
    public static String getCurrentProcessName(Context context) {
        try {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (manager != null) {
                List<ActivityManager.RunningAppProcessInfo> processInfoList = manager.getRunningAppProcesses();
                if (processInfoList != null) {
                    for (ActivityManager.RunningAppProcessInfo processInfo : processInfoList) {
                        if (processInfo.pid == android.os.Process.myPid()) {
                            return processInfo.processName;
                        }
                    }
                }
            }
            // No entry matched this pid, so the package name is the fallback.
            return context.getPackageName();
        } catch (Exception e) {

        }
        // Reached only when an exception was swallowed.
        return "";
    }

    /**
     * 判断当前是否为主进程
     */
    public static boolean isMainProcess(Context context) {
        try {
            if (processName == null) {
                processName = readProcessName(context);
            }
            // The main process is named exactly after the package; a process declared with a
            // suffix, such as "pkg:push", does not match.
            if (processName != null && processName.equals(context.getPackageName())) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 通过读取文件获取进程名，失败时通过API获取
     */
    public static String readProcessName(Context context) {
        BufferedReader reader = null;
        try {
            // cmdline holds the process arguments separated by NUL characters.
            File file = new File("/proc/" + android.os.Process.myPid() + "/" + "cmdline");
            reader = new BufferedReader(new FileReader(file));

            // trim() removes the trailing NUL characters because they are below ' '; a null line
            // throws here and falls back to the API.
            String line = reader.readLine().trim();
            LogUtil.logDebug("Process", "通过读取文件获取到进程名：" + line);
            return line;
        } catch (Exception e) {
            e.printStackTrace();
            String name = getCurrentProcessName(context);
            LogUtil.logInfo("Process", "读取文件失败，通过API获取到进程名：" + name);
            return name;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
