/*
 * Runs AppTimeTracker on Robolectric's paused main looper and simulated clock, recording only the
 * online-report and session-end callbacks as strings with their durations. setUp resets the
 * tracker's static initialized flag by reflection, notes the elapsed-realtime start and then
 * initializes, so expected durations come from the clock rather than fixed numbers. Each test
 * opens an activity, advances the looper, and then pauses and stops the activity or sends a
 * screen-off broadcast.
 */
package app.timer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppTimeTrackerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> calls = new ArrayList<>();
    private long start;
    /**
     * Only the online and end callbacks record anything, so calls holds nothing but durations to
     * compare.
     */
    private final TimerListener listener = new TimerListener() {
        @Override
        public void onForeground() {
        }

        @Override
        public void onBackground() {
        }

        @Override
        public void onSessionEnd(String sessionId, long base, long duration) {
            calls.add("end " + duration);
        }

        @Override
        public void onActivityTime(String sessionId, long base, String className, long start, long duration) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onOnlineReport(String sessionId, long base, long start, long duration) {
            calls.add("online " + duration);
        }
    };

    @Before
    public void setUp() throws Exception {
        // initialized is static, and another test may have started a tracker on its own Application.
        Field initialized = AppTimeTracker.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        // The target is null because the field is static.
        initialized.set(null, false);
        // Durations in the assertions are measured from this instant.
        start = SystemClock.elapsedRealtime();
        new AppTimeTracker().initialize(app, listener);
    }

    @Test
    public void sessionReportsOnlineTimeEvery30sAndEndsWhenTheLastActivityStops() {
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        // Drops anything reported while the activity was set up, so the list starts with the first
        // timed report.
        calls.clear();
        // After 30 s the periodic report gives 30000 ms. The next 15 s bring none, and the rest is
        // reported by the pause.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        // ran covers the 45 s idled plus any clock movement during setup. The pause's figure is
        // therefore ran minus the 30000 already reported.
        long ran = SystemClock.elapsedRealtime() - start;
        activity.pause().stop();
        // The pause reports the time since the last report, the stop the whole session.
        assertEquals(List.of("online 30000", "online " + (ran - 30000), "end " + ran), calls);
    }

    @Test
    public void screenOffEndsTheSessionOnce() {
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // Cleared after 10 s, short of the 30 s period, so only the screen-off and later calls are
        // compared.
        calls.clear();
        long ran = SystemClock.elapsedRealtime() - start;
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // The broadcast is delivered when the looper idles, before the activity is paused.
        shadowOf(Looper.getMainLooper()).idle();
        activity.pause().stop();
        // The pause that follows still reports its (empty) online time; the stop adds no second end.
        assertEquals(List.of("online " + ran, "end " + ran, "online 0"), calls);
    }
}
