// Stand-in for the Youmi ad SDK's AdManager: logs the init, nothing else.
package s.d.f;

import android.content.Context;
import android.util.Log;

public class AdManager {
    private static AdManager instance;

    public static AdManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void init(String appId, String appSecret, boolean isTestModel) {
        Log.i("AdManager", "init " + appId);
    }
}
