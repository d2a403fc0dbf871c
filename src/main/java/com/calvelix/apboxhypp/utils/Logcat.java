/*
 * Static pass-through to Android's Log.e, so callers can log an error in one call.
 */
package com.calvelix.apboxhypp.utils;

import android.util.Log;

public class Logcat {
    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
