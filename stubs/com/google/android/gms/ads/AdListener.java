/*
 * onAdLoaded does nothing unless overridden.
 */
package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's listener base class: onAdLoaded() is called once an ad has loaded.
 */
public class AdListener {
    public void onAdLoaded() {
    }
}
