/*
 * Host activity that sets the layout, reads the image-revert setting and creates the AdManager
 * over the ad container, exposing both through getters. A connectivity receiver, registered in
 * onCreate and unregistered in onDestroy, reloads every ad format when the network returns. The
 * banner follows the activity's pause, resume and destroy. keepScreenOn and allowScreenOff toggle
 * the window flag that stops the screen from sleeping.
 */
package dravalio.draw.project.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import dravalio.draw.weapons.csgo.R;

public final class AppHostActivity extends AppCompatActivity {

    private ConnectivityReceiver receiver;

    private AdManager adManager;

    private ImageRevertSetting settings;

    private boolean isNetworkAvailable(@NonNull Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        boolean isConnected = false;
        if (cm != null) {
            // From API 23 the active network's capabilities must include internet access; older
            // versions use the NetworkInfo connected state instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Network currentNetwork = cm.getActiveNetwork();
                NetworkCapabilities caps = cm.getNetworkCapabilities(currentNetwork);
                isConnected = caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            } else {
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                isConnected = activeNetwork != null && activeNetwork.isConnected();
            }
        }
        return isConnected;
    }

    public void keepScreenOn() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public void allowScreenOff() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public AdManager getAdManager() {
        return this.adManager;
    }

    public ImageRevertSetting getSettings() {
        return settings;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_host);

        settings = new ImageRevertSetting(getResources());

        receiver = new ConnectivityReceiver();
        registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        // AdManager is built after setContentView, because it needs the ad container from the
        // inflated layout.
        adManager = new AdManager(this, findViewById(R.id.adViewContainer));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
        adManager.destroyBanner();
    }

    @Override
    protected void onPause() {
        super.onPause();
        adManager.pauseBanner();
    }

    @Override
    protected void onResume() {
        super.onResume();
        adManager.resumeBanner();
    }

    private class ConnectivityReceiver extends BroadcastReceiver {

        private boolean firstEvent = true;
        private boolean connected = false;

        @Override
        public void onReceive(Context context, Intent intent) {
            // The first broadcast after registration is ignored, so only later changes can trigger
            // reloads.
            if (firstEvent) {
                firstEvent = false;
                return;
            }
            // connected starts false, so the first counted event with a network reloads the
            // banner, interstitial and rewarded ads. Later events reload again only after a
            // disconnect has reset the flag.
            if (isNetworkAvailable(context) && !connected) { //мы отключались
                connected = true;
                adManager.loadBanner();
                adManager.loadInterstitial();
                adManager.loadRewarded();
            } else if (!isNetworkAvailable(context)) {
                connected = false;
            }
        }

    }
}
