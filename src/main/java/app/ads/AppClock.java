/*
 * Process-wide single clock whose time is System.currentTimeMillis, in milliseconds.
 */
package app.ads;

public class AppClock {
    private static final AppClock instance = new AppClock();

    public static AppClock getInstance() {
        return instance;
    }

    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
