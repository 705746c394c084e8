// Stand-in for the Crashlytics library (com.crashlytics.sdk.android:crashlytics), which no
// registry reachable here serves; written from how this app calls it.
package com.crashlytics.android;

import android.util.Log;

/**
 * Minimal Crashlytics stand-in that writes messages and exceptions to the Android log.
 */
public class Crashlytics {
    private static final String TAG = "Crashlytics";

    public static void log(String msg) {
        Log.i(TAG, msg);
    }

    public static void logException(Throwable e) {
        Log.e(TAG, String.valueOf(e), e);
    }
}
