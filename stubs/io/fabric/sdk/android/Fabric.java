/*
 * Kits start with the application context.
 */
package io.fabric.sdk.android;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

/**
 * Stand-in for the crash reporting SDK's starter: it starts each kit with the app's context.
 */
public final class Fabric {
    public static void with(Context context, Crashlytics... kits) {
        for (Crashlytics kit : kits) {
            kit.start(context.getApplicationContext());
        }
    }
}
