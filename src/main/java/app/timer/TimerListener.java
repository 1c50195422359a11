package app.timer;

import android.app.Activity;

/**
 * All times and durations are in milliseconds from the tracker's clock. sessionBaseTimestamp
 * equals the session start, and the online report's start is the previous report time.
 */
public interface TimerListener
{
    /**
     * 开始计时的时候回调。
     */
    void onForeground();

    /**
     * 有Activity进入Pause状态之后回调。
     */
    void onBackground();

    /**
     * 上报最终事件
     *
     * @param duration 时间长度
     */
    void onSessionEnd(String sessionId, long sessionBaseTimestamp, long duration);

    /**
     * 上报游戏的某个Activity的时间
     *
     * @param sessionId            本次计时的标识
     * @param sessionBaseTimestamp 上报阶段的基础时间，这个时间是阶段内不变的。
     * @param className            Activity的类名
     * @param start                Activity进入Resume状态的时间
     * @param duration             持续时间
     */
    void onActivityTime(String sessionId, long sessionBaseTimestamp, String className, long start, long duration);

    /**
     * 上报Pause的某个Activity
     *
     * @param activity Activity
     */
    void onActivityPaused(Activity activity);

    /**
     * 上报Resume的某个Activity
     *
     * @param activity Activity
     */
    void onActivityResumed(Activity activity);

    /**
     * 定时上报Online状态
     *
     * @param duration 距上次上报的时长
     */
    void onOnlineReport(String sessionId, long sessionBaseTimestamp, long start, long duration);
}
