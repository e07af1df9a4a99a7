// Stand-in for the DianJoy offer wall SDK: an in-memory balance from 0; only earnMoney (a test's call) credits it.
package com.newfindstar;

import android.content.Context;
import android.util.Log;

public class Iodvmr {
    private static long balance = 0;

    /** Test-facing: the user finishes an offer worth this money. */
    public static void earnMoney(long amount) {
        balance += amount;
    }

    public static void initGoogleContext(Context context, String appId) {
        Log.i("Iodvmr", "initGoogleContext " + appId);
    }

    public static void showOffers(Context context) {
        Log.i("Iodvmr", "showOffers");
    }

    public static void getTotalMoney(Context context, GTMListener listener) {
        listener.gTMS("money", balance);
    }

    public static void spendMoney(Context context, int amount, SMListener listener) {
        if (amount < 0 || amount > balance) {
            listener.sMF("balance " + balance + " is less than " + amount);
            return;
        }
        balance -= amount;
        listener.sMS(balance);
    }
}
