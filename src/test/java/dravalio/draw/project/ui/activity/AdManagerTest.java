/*
 * Tests the host activity's AdManager. The private `interstitialAd` and `rewardedAd` fields are
 * read by reflection. Ad loads and closes complete through posts to the main looper, so a test
 * either idles the looper to finish them or leaves it alone to observe the in-between state. The
 * rewarded field is compared by identity: a new object there means a reload started.
 */
package dravalio.draw.project.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.*;
import android.os.Looper;
import com.google.android.gms.ads.InterstitialAd;
import dravalio.draw.project.data.AppPrefs;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    private final AppHostActivity activity = Robolectric.buildActivity(AppHostActivity.class).setup().get();
    private final AdManager ads = activity.getAdManager();
    /**
     * Read once, at construction. The first test shows the same object being loaded again after a
     * show.
     */
    private final InterstitialAd interstitial = ReflectionHelpers.getField(ads, "interstitialAd");
    private final AppPrefs prefs = AppPrefs.getInstance();

    private Object rewarded() {
        return ReflectionHelpers.getField(ads, "rewardedAd");
    }

    @Test
    public void aLoadedInterstitialIsShownThenResetsTheCountAndReloads() {
        prefs.recordDetailOpen();
        // The interstitial loaded during setup is shown, and showing uses it up.
        ads.showInterstitial();
        assertFalse(interstitial.isLoaded());
        // Runs the close callback, which resets the open count to 0 while the drawing count stays
        // at 1, and then finishes the reload.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0 1", prefs.getOpenCount() + " " + prefs.getDrawCount());
        assertTrue(interstitial.isLoaded());
    }

    @Test
    public void withNoInterstitialReadyALoadStarts() {
        // The first call uses up the ad loaded at setup and starts no load. The second finds
        // nothing ready and starts one.
        ads.showInterstitial();
        assertFalse(interstitial.isLoading());
        ads.showInterstitial();
        assertTrue(interstitial.isLoading());
    }

    @Test
    public void showRewardedWhileLoadingStartsNoSecondLoad() {
        ads.loadRewarded();
        Object loading = rewarded();
        ads.showRewarded(null);
        // The same object means no second RewardedAd was created while the first was loading.
        assertSame(loading, rewarded());
    }

    /** Sends a connectivity change; true if the ads reloaded. */
    private boolean reloadsOn(boolean internet) {
        Object before = rewarded();
        ConnectivityManager cm = activity.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        if (internet) shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        return before != rewarded();
    }

    @Test
    public void receiverSkipsTheFirstEventAndReloadsOnlyWhenConnectionReturns() {
        // The first broadcast is ignored even when online. Afterwards only an offline-to-online
        // change reloads: a repeated online event does nothing, going offline does nothing, and
        // coming back online reloads.
        assertFalse(reloadsOn(true));
        assertTrue(reloadsOn(true));
        assertFalse(reloadsOn(true));
        assertFalse(reloadsOn(false));
        assertTrue(reloadsOn(true));
    }
}
