/*
 * Reads the stored first-run flag at class load; while it is true, each call stores false but
 * still returns true.
 */
package com.t3.Store;

public class FirstRun {
    private static SimpleStore ss = SimpleStore.get("FirstRun");
    private static boolean isFirstRun = ss.getBoolean("FirstRun", true);
    public static boolean isFirstRun() {
        if (isFirstRun)
            ss.fastPutBoolean("FirstRun", false);
        return isFirstRun;
    }

}
