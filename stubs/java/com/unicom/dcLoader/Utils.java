// Stand-in for the China Unicom payment SDK: pays answer unpaid unless a test has called setPaid(true).
package com.unicom.dcLoader;

import android.content.Context;
import android.util.Log;

public class Utils {
    private static final int PAID = 9;
    private static final int NOT_PAID = 2;
    private static Utils instance;
    private static boolean paid = false;

    public interface UnipayPayResultListener {
        void PayResult(String payCode, int resultCode, String resultMessage);
    }

    public static Utils getInstances() {
        if (instance == null) {
            instance = new Utils();
        }
        return instance;
    }

    /** Test-facing: whether the user pays the next orders. */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    public void pay(Context context, String payCode, UnipayPayResultListener listener) {
        Log.i("Utils", "pay " + payCode);
        listener.PayResult(payCode, paid ? PAID : NOT_PAID, paid ? "paid" : "not paid");
    }
}
