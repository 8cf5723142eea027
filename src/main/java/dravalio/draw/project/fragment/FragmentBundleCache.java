/*
 * Keeps named Bundles per fragment class in memory, keyed by the class's simple name. All
 * instances of one fragment class therefore share, and overwrite, the same entries.
 */
package dravalio.draw.project.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.LinkedHashMap;
import java.util.Map;

public class FragmentBundleCache {

    private final Map<String, Bundle> bundles = new LinkedHashMap<>();

    public Bundle getBundle(Fragment fragment, String name) {
        Bundle fragmentBundle = bundles.get(fragment.getClass().getSimpleName());
        if (fragmentBundle != null) {
            return fragmentBundle.getBundle(name);
        }
        return null;
    }

    public void putBundle(Fragment fragment, String name, Bundle value) {
        String className = fragment.getClass().getSimpleName();
        // The per-class container Bundle is created on the first put; getBundle returns null for
        // that class until then.
        if (!bundles.containsKey(className)) {
            bundles.put(className, new Bundle());
        }
        bundles.get(className).putBundle(name, value);
    }

}
