/*
 * isLoaded is true as soon as loadAd returns, before onAdLoaded runs, and show only resets that
 * flag.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ads SDK's interstitial ad. A load marks it loaded at once and tells the
 * listener on the main looper; showing it clears that. Nothing is fetched or shown.
 */
public final class InterstitialAd {
    private final Context context;
    private String unitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        unitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
    }
}
