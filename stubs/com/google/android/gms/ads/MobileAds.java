/*
 * initialize only records the application id.
 */
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ads SDK's entry point. It keeps the app id and contacts no ad server.
 */
public final class MobileAds {
    static String appId;

    public static void initialize(Context context, String applicationId) {
        appId = applicationId;
    }
}
