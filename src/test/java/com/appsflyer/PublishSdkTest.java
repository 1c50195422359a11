/*
 * Robolectric tests for PublishSdk that read back what it passed to the Umeng classes: the static
 * fields of UMConfigure and the call list of MobclickAgent. That call list outlives each test in
 * one JVM, so each test first notes its size and only inspects calls recorded after that index.
 */
package com.appsflyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class PublishSdkTest {

    /** The Umeng calls recorded after the first `from` ones, by method name. */
    private static List<List<Object>> recorded(int from, String method) {
        // Each record is a list whose element 0 is the method name and whose later elements are
        // the arguments; matching records keep their call order.
        List<List<Object>> calls = new ArrayList<>();
        List<List<Object>> records = MobclickAgent.getRecords();
        // subList(from, size) drops every call made before the test started, so from must not
        // exceed the current record count.
        for (List<Object> call : records.subList(from, records.size())) {
            if (call.get(0).equals(method)) {
                calls.add(call);
            }
        }
        return calls;
    }

    @Test
    @Config(qualifiers = "fr-rFR")
    public void initConfiguresUmengWithLocaleAsChannelAndForwardsSession() {
        Application app = RuntimeEnvironment.getApplication();
        // Taken before init so that the setScenarioType call made by this init is counted.
        int from = MobclickAgent.getRecords().size();

        PublishSdk.init(app, "umeng-key");
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        PublishSdk.onResume(activity);
        PublishSdk.onPause(activity);

        assertEquals("umeng-key", UMConfigure.appKey);
        // The fr-rFR qualifier sets the locale, and the channel is expected to be its underscore
        // form, fr_FR.
        assertEquals("fr_FR", UMConfigure.channel);
        assertEquals(UMConfigure.DEVICE_TYPE_PHONE, UMConfigure.deviceType);
        assertTrue(UMConfigure.encryptEnabled);
        // Exactly one setScenarioType per init is expected, with E_UM_NORMAL as its first
        // argument.
        assertEquals(1, recorded(from, "setScenarioType").size());
        assertEquals(MobclickAgent.EScenarioType.E_UM_NORMAL, recorded(from, "setScenarioType").get(0).get(1));
        assertEquals(1, recorded(from, "onResume").size());
        assertEquals(1, recorded(from, "onPause").size());
    }

    @Test
    public void sameErrorIsReportedOnceUntilTextChangesOrRestart() {
        Application app = RuntimeEnvironment.getApplication();
        PublishSdk.init(app, "umeng-key");
        // Taken after the first init, so only the reportError calls below are compared.
        int from = MobclickAgent.getRecords().size();

        // Five reports go in and four are expected out: the second "boom" repeats the last text
        // and is dropped, "crash" changes the text so the next "boom" goes through, and the second
        // init forgets the last text, so the final "boom" goes through again.
        PublishSdk.reportError("boom");
        PublishSdk.reportError("boom");
        PublishSdk.reportError("crash");
        PublishSdk.reportError("boom");
        PublishSdk.init(app, "umeng-key");
        PublishSdk.reportError("boom");

        assertEquals(Arrays.asList(
                Arrays.asList("reportError", "boom"),
                Arrays.asList("reportError", "crash"),
                Arrays.asList("reportError", "boom"),
                Arrays.asList("reportError", "boom")), recorded(from, "reportError"));
    }
}
