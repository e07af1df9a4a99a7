package com.telratro.continuity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The start command (see README): launches the manifest's launcher activity under Robolectric,
 * makes the C++ side's calls given in -Dcalls (e.g. "buyGold 1,addYouMiPoints") and prints the log.
 * The tests launch the app through {@link #launch}.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    private static ActivityController<? extends Activity> running;

    /** Launches the app as its launcher does; one runs at a time, as on a phone. */
    public static ActivityController<? extends Activity> launch(String imsi, String number) throws Exception {
        if (running != null && !running.get().isDestroyed()) {
            running.pause().stop().destroy();
        }
        Application app = RuntimeEnvironment.getApplication();
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setSubscriberId(imsi);
        shadowOf(telephony).setLine1Number(number);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        running = Robolectric.buildActivity(launcher, intent).setup();
        return running;
    }

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        Activity activity = launch(System.getProperty("imsi"), System.getProperty("number")).get();
        for (String call : System.getProperty("calls", "").split(",")) {
            String[] words = call.trim().split(" +");
            if (words[0].length() == 0) {
                continue;
            }
            System.out.println("> " + call.trim());
            if (words.length > 1) {
                Method method = activity.getClass().getMethod(words[0], int.class);
                method.invoke(null, Integer.parseInt(words[1]));
            } else {
                activity.getClass().getMethod(words[0]).invoke(null);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
