// Stand-in for the Google Mobile Ads SDK (play-services-ads), written for this project from its
// callers, not the SDK's code.
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdCallback {

    public void onRewardedAdClosed() {
    }

    public abstract void onUserEarnedReward(RewardItem reward);
}
