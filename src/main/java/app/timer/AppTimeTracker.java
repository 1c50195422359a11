/*
 * Measures foreground time from activity lifecycle callbacks and screen broadcasts and reports it
 * to a TimerListener. Reports are session start and end, each activity's resumed duration, and
 * periodic online reports every reportIntervalSec seconds posted on a shared Handler. initialize
 * must run once: it anchors the clock, registers the receiver and callbacks, and opens the first
 * session. The active flag marks an open session, and stopTimer clears it on screen-off or when
 * the last started activity stops. The next resume then opens a new session with a fresh id.
 */
package app.timer;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.events.AppContextHolder;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class AppTimeTracker
{
    /**
     * Static, so the guard in initialize covers every instance, not just this one.
     */
    private static boolean initialized = false;
    private final String tag = "appsflyer_AppTimeRecord";
    private boolean debuggable = false;

    private boolean active = true;
    private boolean sessionPaused = false;
    private boolean reportSent = false;
    private long sessionStart = 0;
    private TimerListener listener;

    private ScreenReceiver screenReceiver;
    private long baseElapsed = SystemClock.elapsedRealtime();
    private long baseWallTime = System.currentTimeMillis();

    private List<Activity> activities = null;
    /**
     * Started minus stopped activities; the session ends when it returns to zero.
     */
    private int startedCount = 0;
    private String sessionId = "0";
    private long sessionBase = 0;
    private final Random random = new Random();
    /**
     * Start of the next online-report interval; each report covers from here to now and then
     * advances it.
     */
    private long lastReportTime = 0;
    /**
     * Also sets the idle threshold in restartIfIdle, this value plus 10 seconds (40 s by default).
     */
    private long reportIntervalSec = 30;
    /**
     * Keyed by class name, so two live instances of one activity class share a single entry.
     */
    private final Map<String, Long> resumeTimes = new LinkedHashMap<>();
    /**
     * When it runs during a session, reportOnline reschedules it, so the chain continues until a
     * run finds the session ended.
     */
    private final Runnable reportRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            if (!active)
                return;
            reportOnline();
        }
    };

    private class ScreenReceiver extends BroadcastReceiver
    {
        private String action = null;

        @Override
        public void onReceive(Context context, Intent intent)
        {
            action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action))
            {
                // 屏幕打开不重新开始计时，计时在Activity恢复时重新开始。
            }
            else if (Intent.ACTION_SCREEN_OFF.equals(action))
            {
                // Flush the online time up to screen-off, then end the session so queued reports and
                // activity times are dropped until the next resume.
                if (active)
                {
                    // Flushes online time up to screen-off before the session is closed.
                    reportOnline();
                }
                stopTimer("onScreenOff");
            }
            else if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action))
            {
            }
        }
    }

    
    /**
     * Notifies the listener first, then opens a new session.
     */
    private void resumeTimer()
    {
        log("start timer onResumed: " + sessionStart);

        if (null != listener)
            listener.onForeground();

        startTimer();
    }

    /**
     * If the class has no recorded resume time, unboxing the null from remove throws and the catch
     * skips the activity report. The online report still runs afterwards.
     */
    private void endActivityTimer(String activityName)
    {
        try
        {
            if (!TextUtils.isEmpty(activityName))
            {
                long resumeTime = resumeTimes.remove(activityName);
                long end = currentTime();
                long duration = end - resumeTime;
                if (null != listener)
                {
                    reportActivity(sessionId, sessionBase, activityName, resumeTime, duration);
                }
            }
        }
        catch (Exception e)
        {
        }
        reportOnline();
    }
    
    /**
     * Both clocks are sampled together so currentTime starts from matching wall and elapsed
     * values.
     */
    private void resetBaseTimes()
    {
        baseElapsed = SystemClock.elapsedRealtime();
        baseWallTime = System.currentTimeMillis();
    }

    private void registerActivityCallbacks(Application app)
    {
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks()
        {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle)
            {
                String className = activity.getComponentName().getClassName();
                log("-onActivityCreated-: " + className);
            }

            @Override
            public void onActivityStarted(Activity activity)
            {
                String className = activity.getComponentName().getClassName();
                log("-onActivityStarted-: " + className);
                ++startedCount;
            }

            @Override
            public void onActivityResumed(Activity activity)
            {

                try
                {
                    if (null != listener)
                        listener.onActivityResumed(activity);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

                String className = activity.getComponentName().getClassName();
                log("-onActivityResumed-: " + className);
                // The resume time is recorded before any session restart, so it is stamped against
                // the current clock.
                resumeTimes.put(className, currentTime());
                // 恢复计时。如果距上次上报的时间超过了预定的超时，直接重新开始计时。
                if (!active) {
                    resumeTimer();
                }
                // After resumeTimer has just run, lastReportTime equals now, so this cannot start
                // a second session.
                restartIfIdle();

                // Keeps the counter from staying negative if stops were seen without matching
                // starts.
                if (startedCount < 0) {
                    startedCount = 0;
                }
            }

            @Override
            public void onActivityPaused(Activity activity)
            {

                try
                {
                    if (null != listener)
                        listener.onActivityPaused(activity);
                }
                catch (Exception e)
                {
                }

                String className = activity.getComponentName().getClassName();
                log("-onActivityPaused-: " + className);
                // The activity time and online report are sent before the listener hears
                // onBackground.
                endActivityTimer(className);
                if (null != listener)
                    listener.onBackground();
            }

            @Override
            public void onActivityStopped(Activity activity)
            {
                String className = activity.getComponentName().getClassName();
                log("-onActivityStopped-: " + className);
                --startedCount;
                // A pause alone never ends the session; only the last started activity stopping
                // does.
                if (startedCount == 0)
                    stopTimer("onActivityStopped");
            }

            @Override
            public void onActivitySaveInstanceState(
                    Activity activity,
                    Bundle bundle
            )
            {
            }

            @Override
            public void onActivityDestroyed(Activity activity)
            {
                String className = activity.getComponentName().getClassName();
                log("-onActivityDestroyed-: " + className);
            }
        });
    }

    private void log(String msg)
    {
        // 日志输出已关闭，这里只读取调试标记。
        if (debuggable)
        {
        }
    }

    /**
     * Callers must ensure listener is non-null; reports are dropped once the session has ended.
     */
    private void reportActivity(String sessionId, long base, String activity, long start,
                                long duration)
    {
        if (!active)
            return;
        listener.onActivityTime(sessionId, base, activity, start, duration);
    }

    private boolean isDebuggable(Context context)
    {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    private void scheduleReport()
    {
        try
        {
            // Cancelling first keeps at most one pending post from here, so each call pushes the
            // next report a full interval out.
            AppContextHolder.getHandler().removeCallbacks(reportRunnable);
        }
        catch (Exception ex)
        {
        }
        try
        {
            AppContextHolder.getHandler().postDelayed(reportRunnable, reportIntervalSec * 1000);
        }
        catch (Exception ex)
        {
        }
    }

    /**
     * 计算当前时间，基于elapsedRealtime (系统启动之后到当前的时间) 和 currentTimeMillis (时间戳的基数)，
     * 因此之后修改系统时间不会影响计算结果。
     *
     * @return 当前时间戳，等于基数加上自基准以来经过的时间。 (timestamp = base + (now - baseElapsed))
     */
    private long currentTime()
    {
        // E.g. baseWallTime 1,000,000 and baseElapsed 500 with elapsedRealtime now 2,500 gives
        // 1,002,000, unaffected by later wall-clock changes.
        return baseWallTime + (SystemClock.elapsedRealtime() - baseElapsed);
    }

    /**
     * Stop the timer 停止计时器。
     */
    private void stopTimer(String event)
    {
        // Returning early makes repeated stops (screen off, then activities stopping) send just
        // one onSessionEnd.
        if (!active)
            return;
        long end = currentTime();
        if (null != listener)
        {
            long duration = end - sessionStart;
            log("appsflyer_AppTimeRecord end timer-"+event+"："+duration);
            listener.onSessionEnd(sessionId, sessionBase, duration);
        }
        // Cleared even without a listener; a still-posted reportRunnable then does nothing when it
        // fires.
        active = false;
    }

    private void restartIfIdle()
    {
        long backgroundInterval = currentTime() - lastReportTime;
        // With the default 30 s interval the threshold is 40,000 ms, so a 45 s gap since the last
        // report starts a new session without calling onForeground.
        boolean tooLong = backgroundInterval > ((reportIntervalSec + 10) * 1000);
        if (tooLong) {
            startTimer();
        }
    }

    /**
     * 定时上传在线状态。
     */
    private void reportOnline()
    {
        // 出错时也要继续安排下一次上报。
        try
        {
            long end = currentTime();
            if (null != listener)
            {
                // Each report spans from the previous report's end, so consecutive reports tile
                // the time with no gaps or overlap.
                long duration = end - lastReportTime;
                listener.onOnlineReport(sessionId, sessionBase, lastReportTime, duration);
                lastReportTime = end;
            }
        }
        catch (Exception e)
        {
            Log.e("appsflyer_AppTimeRecord", "reportOnline case error");
            e.printStackTrace();
        }
        // Rescheduled even after an exception, so the report chain survives listener failures.
        scheduleReport();
    }

    /**
     * 开始游戏计时。
     */
    private void startTimer()
    {
        // Session start, base and last-report time are set to the same instant, so the first
        // online report measures from session start.
        sessionStart = currentTime();
        random.setSeed(System.currentTimeMillis()+SystemClock.elapsedRealtime());
        // The id is the start time in ms followed by a random 0–999 number, e.g. start 5000 and 42
        // gives "500042".
        sessionId = "" + sessionStart + random.nextInt(1000);
        sessionBase = sessionStart;
        lastReportTime = sessionStart;
        active = true;
        scheduleReport();
    }

    /**
     * Initialize the game timer
     *
     * @param context Application context
     */
    public void initialize(Context context, TimerListener listener)
    {
        if (initialized)
        {
            Log.e(tag, "game time is init");
            return;
        }
        // 注册广播接收者
        resetBaseTimes();
        screenReceiver = new ScreenReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // Registered on the application context so the receiver is not tied to any one activity.
        context.getApplicationContext().registerReceiver(screenReceiver,
                filter);

        // Requires the application context to be an Application instance, or this cast throws.
        Application app = (Application) context.getApplicationContext();
        debuggable = isDebuggable(context);
        if (activities != null)
        {
            activities.clear();
        }
        activities = new LinkedList<Activity>();
        // Set before resumeTimer so onForeground reaches this listener.
        this.listener = listener;
        // 开始统计
        resumeTimer();
        registerActivityCallbacks(app);
        AppContextHolder.getHandler().postDelayed(reportRunnable, reportIntervalSec * 1000);
        initialized = true;
    }

}
