// Stand-in for Umeng's analytics helper for Cocos2d-x: logs the call, nothing else.
package com.umeng.mobclickcpp;

import android.content.Context;
import android.util.Log;

public class MobClickCppHelper {
    public static void init(Context context) {
        Log.i("MobClickCppHelper", "init");
    }
}
