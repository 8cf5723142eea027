/*
 * Application subclass that sets up the preference and content singletons when the process starts
 * and holds one fragment state store for the app's lifetime.
 */
package dravalio.draw.project;

import android.app.Application;

import com.google.firebase.analytics.FirebaseAnalytics;

import dravalio.draw.project.data.AppPrefs;
import dravalio.draw.project.data.ContentRepository;
import dravalio.draw.project.fragment.FragmentBundleCache;

public class App extends Application {

    /**
     * Fragment state that outlives the fragment's view, e.g. the selected category.
     */
    private final FragmentBundleCache stateStore = new FragmentBundleCache();

    @Override
    public void onCreate() {
        super.onCreate();
        // The order matters: AppPrefs.getInstance() returns null until this init runs, and both
        // the launch count below and ContentRepository's unlock check read it.
        AppPrefs.init(this);
        ContentRepository.init(this);
        // Counts once per process start, not once per activity, so the first launch in a fresh
        // install gives 1.
        AppPrefs.getInstance().incrementLaunchCount();
    }

    public FirebaseAnalytics getAnalytics() {
        return FirebaseAnalytics.getInstance(this);
    }

    public FragmentBundleCache getStateStore() {
        return stateStore;
    }
}
