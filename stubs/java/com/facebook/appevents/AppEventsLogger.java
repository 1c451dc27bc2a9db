// Stand-in for the Facebook SDK's AppEventsLogger, which can't be had here: app events are not sent.
package com.facebook.appevents;

import android.app.Application;

public class AppEventsLogger {
    public static void activateApp(Application application) {
    }
}
