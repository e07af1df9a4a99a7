// Stand-in for the China Mobile MM purchase SDK: orders answer unpaid unless a test has called setPaid(true).
package mm.purchasesdk;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

public class Purchase {
    private static final int PAID = 102;
    private static final int NOT_PAID = 401;
    private static Purchase instance;
    private static boolean paid = false;
    private int tradeCount = 0;

    public static Purchase getInstance() {
        if (instance == null) {
            instance = new Purchase();
        }
        return instance;
    }

    /** Test-facing: whether the user pays the next orders. */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    public static String getReason(int code) {
        return code == NOT_PAID ? "order not paid" : "status " + code;
    }

    public void setAppInfo(String appId, String appKey) {
        Log.i("Purchase", "setAppInfo " + appId);
    }

    /**
     * This stub ignores the listener, so onInitFinish never arrives, whereas the real MM SDK
     * reports the end of init through it.
     */
    public void init(Context context, OnPurchaseListener listener) {
        Log.i("Purchase", "init");
    }

    public String order(Context context, String payCode, OnPurchaseListener listener) {
        String tradeId = "trade" + (++tradeCount);
        Log.i("Purchase", "order " + payCode + " " + tradeId);
        HashMap<String, String> result = new HashMap<String, String>();
        result.put("Paycode", payCode);
        result.put("TradeID", tradeId);
        listener.onBillingFinish(paid ? PAID : NOT_PAID, result);
        return tradeId;
    }
}
