/*
 * The built request carries no settings.
 */
package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's ad request, built by AdRequest.Builder.
 */
public final class AdRequest {
    AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
