// Stand-in for the Youmi offer wall: logs each call (no screen shows a wall here).
package s.d.f.os;

import android.content.Context;
import android.util.Log;

public class OffersManager {
    private static OffersManager instance;

    public static OffersManager getInstance(Context context) {
        if (instance == null) {
            instance = new OffersManager();
        }
        return instance;
    }

    public void onAppLaunch() {
        Log.i("OffersManager", "onAppLaunch");
    }

    public void onAppExit() {
        Log.i("OffersManager", "onAppExit");
    }

    public void showOffersWall() {
        Log.i("OffersManager", "showOffersWall");
    }
}
