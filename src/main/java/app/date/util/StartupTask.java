/*
 * A shared Runnable whose run calls StartupInitializer.init(), for code that expects a Runnable.
 */
package app.date.util;

public final class StartupTask implements Runnable {
    public static final StartupTask INSTANCE = new StartupTask();

    @Override
    public void run() {
        StartupInitializer.init();
    }
}
