/*
 * Tests the Bugly extension through AirHost. Each test starts a fresh context from its descriptor
 * and runs function or broadcast steps. It then checks Bugly's static settings, the Android log,
 * upgrade callbacks or the returned lines.
 */
package com.belviza.bugly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.adobe.fre.FREContext;
import com.belviza.AirHost;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.upgrade.UpgradeStateListener;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BuglyJobsTest {
    private FREContext context;

    @Before
    public void start() throws Exception {
        context = AirHost.start("src/main/ane/bugly/extension.xml");
    }

    @Test
    public void initSetsBetaSwitchesAndInitialisesBuglyWithAppIdAndChannel() throws Exception {
        // Two String words are followed by three boolean words. The asserts fix how the three
        // booleans land on Beta's switches.
        AirHost.step(context, "function_init app-42 channel-7 true false true");

        assertEquals("app-42", CrashReport.getAppID());
        assertEquals("channel-7", CrashReport.getAppChannel());
        assertFalse(Beta.autoCheckUpgrade);
        assertTrue(Beta.autoDownloadOnWifi);
        assertTrue(Beta.autoInit && Beta.showInterruptedStrategy && Beta.enableNotification);
        assertFalse(Beta.enableHotfix);
    }

    @Test
    public void initCatchesAndLogsAWrongTypedArgument() throws Exception {
        // The word yes stays a String, so reading it as a boolean throws "not a Boolean: yes". The
        // step must return no lines and log that message first under tag Init.
        assertEquals(Collections.emptyList(), AirHost.step(context, "function_init app-42 channel-7 yes false true"));

        assertEquals("not a Boolean: yes", ShadowLog.getLogsForTag("Init").get(0).msg);
    }

    @Test
    public void checkUpgradeReachesBetaWithManualAndSilence() throws Exception {
        final List<Boolean> upgrading = new ArrayList<Boolean>();
        // Replaces Beta's static listener. Only onUpgrading records its manual flag, so the list
        // shows how many upgrades started and whether each was manual.
        Beta.upgradeStateListener = new UpgradeStateListener() {
            public void onUpgradeFailed(boolean manual) {}
            public void onUpgradeSuccess(boolean manual) {}
            public void onUpgradeNoVersion(boolean manual) {}
            public void onUpgrading(boolean manual) { upgrading.add(manual); }
            public void onDownloadCompleted(boolean manual) {}
        };

        AirHost.step(context, "function_check_upgrade true false");

        assertEquals(Arrays.asList(true), upgrading);
    }

    @Test
    public void receiverPassesOnDataOfItsOwnActionOnly() throws Exception {
        // A status line reads "status CODE LEVEL": here the code is data_receive and the level is
        // the broadcast's data. A broadcast without data yields level null, and any other action
        // yields nothing.
        AirHost.step(context, "function_regist_receiver com.example.news");

        assertEquals(Arrays.asList("status data_receive hello"), AirHost.step(context, "broadcast com.example.news hello"));
        assertEquals(Collections.emptyList(), AirHost.step(context, "broadcast com.example.other bye"));
        assertEquals(Arrays.asList("status data_receive null"), AirHost.step(context, "broadcast com.example.news"));
    }
}
