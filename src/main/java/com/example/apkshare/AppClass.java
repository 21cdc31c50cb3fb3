/*
 * Runs once when the app process starts: initializes the mobile ads SDK with an app id read from
 * string resources, then configures the scanner with two names and marks it initialized.
 */
package com.example.apkshare;

import android.app.Application;

import com.example.appscan.AppScanner;
import com.google.android.gms.ads.MobileAds;
import com.logicgrabberinfosoft.anyshare.R;

public final class AppClass extends Application {
    @Override
    public final void onCreate() {
        super.onCreate();
        MobileAds.initialize(this, getString(R.string.admob_app_id));
        AppScanner.configure("apks", "data");
        AppScanner.markInitialized();
    }
}
