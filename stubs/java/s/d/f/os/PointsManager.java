// Stand-in for the Youmi points account: an in-memory balance from 0; only earnPoints (a test's call) credits it.
package s.d.f.os;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class PointsManager {
    private static PointsManager instance;
    private final Context context;
    private final List<PointsEarnNotify> notifies = new ArrayList<PointsEarnNotify>();
    private int balance = 0;

    private PointsManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static PointsManager getInstance(Context context) {
        if (instance == null) {
            instance = new PointsManager(context);
        }
        return instance;
    }

    /** Test-facing: the user finishes an offer worth these points. */
    public void earnPoints(int points) {
        balance += points;
        EarnPointsOrderList list = new EarnPointsOrderList();
        list.add(new EarnPointsOrderInfo(points));
        for (PointsEarnNotify notify : new ArrayList<PointsEarnNotify>(notifies)) {
            notify.onPointEarn(context, list);
        }
    }

    public int queryPoints() {
        return balance;
    }

    public boolean spendPoints(int points) {
        if (points < 0 || points > balance) {
            return false;
        }
        balance -= points;
        return true;
    }

    public void registerPointsEarnNotify(PointsEarnNotify notify) {
        Log.i("PointsManager", "registerPointsEarnNotify");
        notifies.add(notify);
    }

    public void unRegisterPointsEarnNotify(PointsEarnNotify notify) {
        Log.i("PointsManager", "unRegisterPointsEarnNotify");
        notifies.remove(notify);
    }
}
