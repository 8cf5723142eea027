// Stand-in for the Google Mobile Ads SDK (play-services-ads), written for this project from its
// callers, not the SDK's code.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
