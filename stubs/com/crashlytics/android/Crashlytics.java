package com.crashlytics.android;

import android.content.Context;
import android.util.Log;

import com.crashlytics.android.persistence.k;

/**
 * Stand-in for the crash reporting kit. logException stores the report in the current crash
 * session under the app's files folder; nothing is uploaded.
 */
public final class Crashlytics {
    private static k controller;

    public void start(Context context) {
        controller = new k(context.getFilesDir());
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
