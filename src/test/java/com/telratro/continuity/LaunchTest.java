/*
 * Checks the launch: the launcher comes up resumed showing the Cocos2dx view, the carrier name
 * comes from the IMSI and phone number, and the channel is read. Lifecycle calls must reach the
 * stub SDKs, which is checked through the tags those SDKs log under. The other test classes also
 * use logs(tag) to read what a stub or the C++ bridge logged.
 */
package com.telratro.continuity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import s.d.f.os.PointsManager;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * Returns only the message text for one tag, in logging order. ShadowLog keeps entries until
     * it is cleared, so callers clear it before the step they check.
     */
    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void launcherStartsTheGameView() throws Exception {
        Continuity3Net activity = (Continuity3Net) Start.launch("46000123456789", "13800000000").get();

        assertTrue(activity.isResumed());
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The stub Cocos2dxActivity sets onCreateView's result as the content, so child 0 of the
        // content frame is that view.
        assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        assertEquals("ChinaMM", Continuity3Net.mWhichBusiness);
    }

    @Test
    public void carrierComesFromImsiAndNumber() throws Exception {
        // The activity is launched once with null values and the shadow values change per case.
        // Because the results differ between cases, getProvidersName must read the telephony
        // values on each call.
        Continuity3Net activity = (Continuity3Net) Start.launch(null, null).get();
        TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        // Worked cases: prefixes 46000 and 46002 give ChinaMM. 46020 gives ChinaMM with +86188 but
        // "unknown" with 133. 46001 with 147 gives ChinaUnion and 46003 with 133 gives
        // ChinaElectronic. A null IMSI or a null number gives "unknown".
        String[][] cases = {
            {"46000123456789", "13800000000", "ChinaMM"},
            {"46002123456789", "13800000000", "ChinaMM"},
            {"46020123456789", "+8618800000000", "ChinaMM"},
            {"46001123456789", "14700000000", "ChinaUnion"},
            {"46003123456789", "13300000000", "ChinaElectronic"},
            {"46020123456789", "13300000000", "unknown"},
            {"46000123456789", null, "unknown"},
            {null, "13800000000", "unknown"},
        };
        for (String[] c : cases) {
            shadowOf(telephony).setSubscriberId(c[0]);
            shadowOf(telephony).setLine1Number(c[1]);
            // The assertion message names the inputs, so a failure shows which case broke.
            assertEquals(c[0] + " " + c[1], c[2], activity.getProvidersName());
        }
    }

    @Test
    public void channelIsTheManifestsUmengChannel() throws Exception {
        Start.launch(null, null);
        assertEquals("default", Continuity3Net.pastChannel());
    }

    @Test
    public void lifecycleReachesTheSdks() throws Exception {
        ActivityController<?> controller = Start.launch(null, null);
        // Launch setup already resumed the activity, so clearing here keeps that first onResume
        // out of the compared list.
        ShadowLog.clear();
        controller.pause().resume();
        assertEquals(Arrays.asList("onPause", "onResume"), logs("MobileAgent"));

        controller.pause().stop().destroy();
        assertTrue(logs("OffersManager").contains("onAppExit"));
        assertTrue(logs("AppConnect").contains("close"));
        // PointsManager is a singleton that outlives the activity, and it calls every registered
        // notify. Sending nothing here means the activity's earn callback no longer reaches the
        // C++ side after destroy.
        PointsManager.getInstance(controller.get()).earnPoints(5);
        PointsManager.getInstance(controller.get()).spendPoints(5);
        assertTrue(logs("cocos2dcpp").isEmpty());
    }
}
