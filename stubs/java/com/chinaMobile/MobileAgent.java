// Stand-in for China Mobile's analytics agent: logs each call, nothing else.
package com.chinaMobile;

import android.content.Context;
import android.util.Log;

public class MobileAgent {
    public static void onResume(Context context) {
        Log.i("MobileAgent", "onResume");
    }

    public static void onPause(Context context) {
        Log.i("MobileAgent", "onPause");
    }
}
