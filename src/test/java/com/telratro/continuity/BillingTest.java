/*
 * Checks that buying gold goes through the payment SDK picked by the carrier that the launch sets
 * up. Each test launches through Start.launch with an IMSI and a phone number and sets the stub
 * SDKs' static paid flags. It then calls buy and compares what reached the C++ side.
 */
package com.telratro.continuity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.egame.terminal.paysdk.EgamePay;

import com.unicom.dcLoader.Utils;

import java.util.Arrays;
import java.util.List;

import mm.purchasesdk.Purchase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    @After
    public void unpaid() {
        // The paid flags are static in each stub, so without this reset a test that pays would
        // leave later tests paying.
        Purchase.setPaid(false);
        Utils.setPaid(false);
        EgamePay.setPaid(false);
    }

    /** The C++ side buys; returns what reached it. */
    private static List<String> buy(int num) {
        // Clearing first makes the returned list hold only this purchase's messages, not launch
        // logs or an earlier buy.
        ShadowLog.clear();
        Continuity3Net.buyGold(num);
        // Runs whatever the purchase posted to the main looper before the log is read; otherwise
        // that work would not have run yet.
        shadowOf(Looper.getMainLooper()).idle();
        return LaunchTest.logs("cocos2dcpp");
    }

    @Test
    public void chinaMobileOrdersThroughMm() throws Exception {
        // LaunchTest maps IMSI prefix 46000 with a 138 number to "ChinaMM".
        Start.launch("46000123456789", "13800000000");
        Purchase.setPaid(true);
        assertEquals(Arrays.asList("orderedSuc 1"), buy(1));

        Purchase.setPaid(false);
        // A refused order sends nothing to the C++ side and logs a message starting "Billing
        // Failed : " under the "result" tag.
        assertTrue(buy(1).isEmpty());
        assertTrue(LaunchTest.logs("result").get(0).startsWith("Billing Failed : "));
    }

    @Test
    public void chinaUnicomOrdersThroughUnipay() throws Exception {
        Start.launch("46001123456789", "13000000000");
        Utils.setPaid(true);
        // The number reported is not the one passed: pack 12 comes back as "orderedSuc 2".
        assertEquals(Arrays.asList("orderedSuc 2"), buy(12));
    }

    @Test
    public void chinaTelecomOrdersThroughEgame() throws Exception {
        Start.launch("46003123456789", "13300000000");
        EgamePay.setPaid(true);
        assertEquals(Arrays.asList("orderedSuc 1"), buy(1));

        EgamePay.setPaid(false);
        assertTrue(buy(1).isEmpty());
    }

    @Test
    public void otherPacksAndUnknownCarriersOrderNothing() throws Exception {
        Purchase.setPaid(true);
        Utils.setPaid(true);
        EgamePay.setPaid(true);
        Start.launch("46000123456789", "13800000000");
        // Because buy clears the log first, an empty "Purchase" tag means the stub's order, which
        // always logs, was never called for pack 3.
        assertTrue(buy(3).isEmpty());
        assertTrue(LaunchTest.logs("Purchase").isEmpty());

        // IMSI 46020 with a 133 number resolves to "unknown", so nothing is ordered even though
        // every flag is set to pay.
        Start.launch("46020123456789", "13300000000");
        assertTrue(buy(1).isEmpty());
    }
}
