// Stand-in for the Waps offer wall SDK: an in-memory balance from 0; only earnPoints (a test's call) credits it.
package cn.waps;

import android.content.Context;
import android.util.Log;

public class AppConnect {
    private static AppConnect instance;
    private AppListener offersCloseListener;
    private int balance = 0;

    public static AppConnect getInstance(String appId, String channel, Context context) {
        Log.i("AppConnect", "getInstance " + appId + " " + channel);
        return getInstance(context);
    }

    public static AppConnect getInstance(Context context) {
        if (instance == null) {
            instance = new AppConnect();
        }
        return instance;
    }

    /** Test-facing: the user finishes an offer worth these points. */
    public void earnPoints(int points) {
        balance += points;
    }

    public void close() {
        Log.i("AppConnect", "close");
    }

    public void setOffersCloseListener(AppListener listener) {
        offersCloseListener = listener;
    }

    /** No screen shows the wall here: it closes at once. */
    public void showOffers(Context context) {
        Log.i("AppConnect", "showOffers");
        if (offersCloseListener != null) {
            offersCloseListener.onOffersClose();
        }
    }

    public void getPoints(UpdatePointsNotifier notifier) {
        notifier.getUpdatePoints("points", balance);
    }

    public void spendPoints(int points, UpdatePointsNotifier notifier) {
        if (points < 0 || points > balance) {
            notifier.getUpdatePointsFailed("balance " + balance + " is less than " + points);
            return;
        }
        balance -= points;
        notifier.getUpdatePoints("points", balance);
    }
}
