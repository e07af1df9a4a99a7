/*
 * Checks each offer wall: a test opens the wall, credits a stub balance as a finished offer would,
 * and expects gold messages on the "cocos2dcpp" tag. A second collection then sends nothing.
 * @Before launches the app and clears the log, so each test sees only its own messages.
 */
package com.telratro.continuity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.waps.AppConnect;

import com.newfindstar.Iodvmr;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import s.d.f.os.PointsManager;

@RunWith(RobolectricTestRunner.class)
public class OfferWallTest {
    private Continuity3Net activity;

    @Before
    public void launch() throws Exception {
        activity = (Continuity3Net) Start.launch(null, null).get();
        ShadowLog.clear();
    }

    @Test
    public void youmiPointsBecomeGold() {
        Continuity3Net.showYouMiAdWall();
        assertEquals(Arrays.asList("showOffersWall"), LaunchTest.logs("OffersManager"));
        PointsManager points = PointsManager.getInstance(activity);
        // The stub calls the registered notifies within earnPoints, so gold 30 arrives without any
        // explicit collection.
        points.earnPoints(30);
        assertTrue(LaunchTest.logs("cocos2dcpp").contains("JavaBackAddGold 30"));

        ShadowLog.clear();
        Continuity3Net.addYouMiPoints();
        // Collecting after the notice sends the same 30 again and spends the whole balance,
        // leaving it at 0.
        assertEquals(Arrays.asList("JavaBackAddGold 30"), LaunchTest.logs("cocos2dcpp"));
        assertEquals(0, points.queryPoints());

        ShadowLog.clear();
        Continuity3Net.addYouMiPoints();
        // With the balance at 0, collecting sends nothing.
        assertTrue(LaunchTest.logs("cocos2dcpp").isEmpty());
    }

    @Test
    public void dianJoyPointsBecomeGold() {
        Continuity3Net.showDianJoyAdWall();
        assertEquals(Arrays.asList("showOffers"), LaunchTest.logs("Iodvmr"));
        // The DianJoy stub only credits and sends no notice, so gold appears only once
        // addDianJoyPoints collects.
        Iodvmr.earnMoney(20);
        Continuity3Net.addDianJoyPoints();
        assertEquals(Arrays.asList("JavaBackDianJoyAddGold 20"), LaunchTest.logs("cocos2dcpp"));

        ShadowLog.clear();
        Continuity3Net.addDianJoyPoints();
        assertTrue(LaunchTest.logs("cocos2dcpp").isEmpty());
    }

    @Test
    public void wapsPointsBecomeGoldWhenTheWallCloses() {
        AppConnect.getInstance(activity).earnPoints(15);
        // The AppConnect stub closes the wall at once by calling the close listener the activity
        // set. The gold of 15 is read after the main looper is idled.
        Continuity3Net.showWanPuAdWall();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("JavaBackWapsAddGold 15"), LaunchTest.logs("cocos2dcpp"));

        ShadowLog.clear();
        // The stub balance was spent to 0 when the wall closed, so a second collection finds
        // nothing.
        Continuity3Net.addWapsPoints();
        assertTrue(LaunchTest.logs("cocos2dcpp").isEmpty());

        // a balance that the spend then refuses gives no gold
        activity.getUpdatePoints("points", 15);
        // The stub balance is 0 here, so a spend of 15 takes spendPoints' 15 > 0 branch and
        // reports failure instead of points.
        assertTrue(LaunchTest.logs("cocos2dcpp").isEmpty());
    }
}
