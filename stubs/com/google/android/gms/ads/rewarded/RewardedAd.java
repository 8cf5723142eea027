// Stand-in for the Google Mobile Ads SDK (play-services-ads), written for this project from its
// callers, not the SDK's code.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

/**
 * Rewarded ad with no network: a load succeeds later on the main thread; a shown ad is used up,
 * then earns its reward and closes.
 */
public final class RewardedAd {

    private static final RewardItem REWARD = new RewardItem() {
    };

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean loaded;

    public RewardedAd(Context context, String adUnitId) {
    }

    public void loadAd(AdRequest request, final RewardedAdLoadCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (callback != null) {
                    callback.onRewardedAdLoaded();
                }
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show(Activity activity, final RewardedAdCallback callback) {
        if (!loaded) {
            return;
        }
        loaded = false;
        // The reward and the close arrive on the next pass; the real ad waits for the user.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onUserEarnedReward(REWARD);
                    callback.onRewardedAdClosed();
                }
            }
        });
    }
}
