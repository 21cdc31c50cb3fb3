/*
 * logException goes through the static controller set by start, else only to Logcat.
 */
package com.crashlytics.android;

import android.content.Context;
import android.util.Log;

import com.crashlytics.android.persistence.CrashController;

/**
 * Stand-in for the crash reporting kit. logException stores the report in the current crash
 * session under the app's files folder; nothing is uploaded.
 */
public final class Crashlytics {
    private static CrashController controller;

    public void start(Context context) {
        controller = new CrashController(context.getFilesDir());
    }

    public static void logException(Throwable throwable) {
        if (controller == null) {
            Log.e("Crashlytics", "Not started", throwable);
            return;
        }
        try {
            controller.log(throwable);
        } catch (Exception e) {
            Log.e("Crashlytics", "Could not store the report", e);
        }
    }
}
