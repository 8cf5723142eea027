// Stand-in for the Google Mobile Ads SDK (play-services-ads), written for this project from its
// callers, not the SDK's code.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/** Banner with no network: every load succeeds and onAdLoaded is posted to the main thread. */
public class AdView extends FrameLayout {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener adListener;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * A load always succeeds here; the real SDK may call onAdFailedToLoad.
     */
    public void loadAd(AdRequest request) {
        if (destroyed) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        destroyed = true;
    }
}
