/*
 * Owns the banner, interstitial and rewarded ads for one activity and loads all three in the
 * constructor. The banner is an anchored adaptive banner placed in the given container, whose
 * height is set to match; the activity must forward pause, resume and destroy to it. The
 * interstitial reloads after each close, and the rewarded ad is recreated on each load, with a
 * flag tracking whether that load is in flight. The context must be an Activity, because sizing
 * and rewarded display cast it.
 */
package dravalio.draw.project.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import dravalio.draw.project.logging.AdLogListener;
import dravalio.draw.project.data.AppPrefs;
import dravalio.draw.weapons.csgo.R;

public class AdManager {

    private final Context context;

    private final ViewGroup adContainer;

    private final AdView bannerView;
    private final InterstitialAd interstitialAd;
    private RewardedAd rewardedAd;
    private boolean rewardLoading = false;

    AdManager(Context context, ViewGroup adContainer) {
        this.context = context;
        this.adContainer = adContainer;

        bannerView = new AdView(context);
        bannerView.setAdSize(bannerAdSize());
        bannerView.setAdUnitId(context.getString(R.string.am_bnr_id));
        bannerView.setAdListener(new AdLogListener("bnr"));
        // Setting the container height to the banner's pixel height reserves the space before the
        // ad arrives.
        adContainer.getLayoutParams().height = bannerAdSize().getHeightInPixels(context);
        adContainer.addView(bannerView);

        loadBanner();

        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getString(R.string.am_ins_id));
        interstitialAd.setAdListener(new AdLogListener("ins") {
            @Override
            public void onAdClosed() {
                // Each close is reported to the app preferences, and a new interstitial is
                // requested at once for the next show.
                AppPrefs.getInstance().onInterstitialClosed();
                loadInterstitial();
            }
        });
        loadInterstitial();

        loadRewarded();
    }

    private AdSize bannerAdSize() {
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        // Before layout the container width is 0, so the full screen width is used instead.
        float adWidthPixels = adContainer.getWidth();
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // Pixels are converted to dp, the width the adaptive size expects; for example, 1080 px at
        // density 2.75 gives 392 dp.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
    }

    void destroyBanner() {
        bannerView.destroy();
    }

    void pauseBanner() {
        bannerView.pause();
    }

    public void loadBanner() {
        bannerView.loadAd(new AdRequest.Builder().build());
    }

    public void loadInterstitial() {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public void loadRewarded() {
        // The flag is set before the request and cleared by either callback, so showRewarded does
        // not start a second load while one is pending.
        rewardLoading = true;

        rewardedAd = new RewardedAd(context, context.getString(R.string.am_rew_id));
        rewardedAd.loadAd(
                new AdRequest.Builder().build(),
                new RewardedAdLoadCallback() {
                    @Override
                    public void onRewardedAdLoaded() {
                        rewardLoading = false;
                    }

                    @Override
                    public void onRewardedAdFailedToLoad(LoadAdError adError) {
                        rewardLoading = false;
                    }
                });
    }

    void resumeBanner() {
        bannerView.resume();
    }

    public void showInterstitial() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else if (!interstitialAd.isLoading()) {
            loadInterstitial();
        }
    }

    public void showRewarded(RewardedAdCallback callback) {
        if (rewardedAd.isLoaded()) {
            rewardedAd.show((Activity) context, callback);
        } else if (!rewardLoading) {
            loadRewarded();
        }
    }
}
