// Stand-in for the Google Mobile Ads SDK (play-services-ads), written for this project from its
// callers, not the SDK's code.
package com.google.android.gms.ads.rewarded;

/** What a watched rewarded ad earns; the app reads nothing from it. */
public interface RewardItem {
}
