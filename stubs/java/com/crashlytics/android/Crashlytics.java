// Stand-in for the Crashlytics SDK, which can't be had here: exceptions go to logcat only.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {
    public static void logException(Throwable t) {
        Log.e("Crashlytics", "logException", t);
    }
}
