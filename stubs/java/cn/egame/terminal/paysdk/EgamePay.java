// Stand-in for the China Telecom Egame payment SDK: pays answer unpaid unless a test has called setPaid(true).
package cn.egame.terminal.paysdk;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class EgamePay {
    private static final int NOT_PAID = -1;
    private static boolean paid = false;

    /** Test-facing: whether the user pays the next orders. */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    public static void init(Context context) {
        Log.i("EgamePay", "init");
    }

    public static void pay(Context context, Map<String, String> params, EgamePayListener listener) {
        Log.i("EgamePay", "pay " + params.get("toolsAlias"));
        if (paid) {
            listener.paySuccess(params);
        } else {
            listener.payFailed(params, NOT_PAID);
        }
    }
}
