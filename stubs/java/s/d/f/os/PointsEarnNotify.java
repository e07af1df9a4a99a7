// Stand-in for the Youmi SDK's earned-points callback.
package s.d.f.os;

import android.content.Context;

public interface PointsEarnNotify {
    void onPointEarn(Context context, EarnPointsOrderList list);
}
