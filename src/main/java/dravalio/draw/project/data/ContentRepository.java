/*
 * Loads tutorial entries from a bundled JSON asset as RxJava Singles, either all of them or one
 * category. Both public getters go through load, which wraps readTutorials so that parsing runs on
 * the io scheduler and results arrive on the main thread. readTutorials gets the whole text from
 * readAsset, skips entries outside the category, copies each entry's titles into a map, and marks
 * an entry enabled if its JSON flag is set or AppPrefs records an unlock. AppPrefs.init must have
 * run before any load is subscribed.
 */
package dravalio.draw.project.data;

import android.content.Context;

import androidx.collection.ArrayMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import dravalio.draw.project.tutorial.ImageTutorial;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Tutorials from the asset "tutorials.json". The file is read on every call, so an unlock shows
 * on the next load.
 */
public class ContentRepository {

    private static final String TUTORIALS_FILE = "tutorials.json";

    private static ContentRepository instance;

    private final Context context;

    private ContentRepository(Context context) {
        this.context = context;
    }

    /**
     * Called from App.onCreate; each call replaces the instance.
     */
    public static void init(Context context) {
        instance = new ContentRepository(context.getApplicationContext());
    }

    public static ContentRepository getInstance() {
        return instance;
    }

    /**
     * With -1 the category test in readTutorials is false for every item, so nothing is skipped.
     */
    public Single<List<ImageTutorial>> getAllTutorials() {
        return load(-1);
    }

    public Single<List<ImageTutorial>> getTutorialsByCategory(int category) {
        return load(category);
    }

    /**
     * Reads on the io scheduler and delivers on the main thread; a negative category means all.
     */
    private Single<List<ImageTutorial>> load(int category) {
        // fromCallable defers the read until subscription, and an IOException or JSONException
        // thrown inside reaches the subscriber's error path.
        return Single.fromCallable(() -> readTutorials(category))
                     .subscribeOn(Schedulers.io())
                     .observeOn(AndroidSchedulers.mainThread());
    }

    private List<ImageTutorial> readTutorials(int category) throws IOException, JSONException {
        final JSONArray array = new JSONArray(readAsset(TUTORIALS_FILE));
        final List<ImageTutorial> tutorials = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            final JSONObject item = array.getJSONObject(i);
            // A negative category short-circuits the check, so the category field is only read
            // when filtering; for example, category 2 keeps only items whose category is 2.
            if (category >= 0 && item.getInt("category") != category) {
                continue;
            }
            final int index = item.getInt("index");
            final JSONObject titlesJson = item.getJSONObject("titles");
            // Sized to the JSON object's key count so the map does not grow while the titles are
            // copied.
            final ArrayMap<String, String> titles = new ArrayMap<>(titlesJson.length());
            final Iterator<String> keys = titlesJson.keys();
            while (keys.hasNext()) {
                final String key = keys.next();
                titles.put(key, titlesJson.getString(key));
            }
            // A tutorial unlocked by a reward stays enabled.
            final boolean enabled = item.getBoolean("enabled") || AppPrefs.getInstance().isUnlocked(index);
            tutorials.add(new ImageTutorial(index, item.getInt("pageCount"), item.getInt("imageCount"),
                                            item.getString("title"), enabled, titles));
        }
        return tutorials;
    }

    private String readAsset(String name) throws IOException {
        // try-with-resources closes the asset stream even when a read throws.
        try (InputStream in = context.getAssets().open(name)) {
            final ByteArrayOutputStream out = new ByteArrayOutputStream();
            final byte[] buffer = new byte[4096];
            int read;
            // Copies in chunks of up to 4096 bytes until read returns -1; a 10000-byte asset might
            // take reads of 4096, 4096 and 1808 bytes.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // Decoding all the bytes at once keeps multi-byte UTF-8 characters whole even when
            // they are split across chunk boundaries.
            return out.toString("UTF-8");
        }
    }
}
