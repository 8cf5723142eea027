package dravalio.draw.project.data;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * The app's persistent counters and flags, kept in one SharedPreferences file.
 */
public class AppPrefs {

    /**
     * Every counter, the rated flag and the unlocked ids are read from this file name, so renaming
     * it starts an installed app from zero.
     */
    private static final String PREFS_NAME = "app_prefs";

    private static final String KEY_OPEN_COUNT = "open_count";
    private static final String KEY_LAUNCH_COUNT = "launch_count";
    private static final String KEY_DRAW_COUNT = "draw_count";
    private static final String KEY_RATED = "rated";
    private static final String KEY_DISMISS_COUNT = "dismiss_count";
    private static final String KEY_LAST_PROMPT_TIME = "last_prompt_time";
    private static final String KEY_VISIBILITY_HINT_SHOWN = "visibility_hint_shown";
    private static final String KEY_PENDING_REWARD_ID = "pending_reward_id";
    private static final String KEY_UNLOCKED_IDS = "unlocked_ids";

    /**
     * Null until init runs, so getInstance() before App.onCreate returns null.
     */
    private static AppPrefs instance;

    private final SharedPreferences prefs;

    private AppPrefs(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Called from App.onCreate; each call replaces the instance, so it always uses the current
     * application.
     */
    public static void init(Context context) {
        instance = new AppPrefs(context.getApplicationContext());
    }

    public static AppPrefs getInstance() {
        return instance;
    }

    /**
     * The interstitial waits for 2 more opens after each close.
     */
    public void onInterstitialClosed() {
        // Only the open count is reset; the draw count that drives the rate card keeps growing.
        prefs.edit().putInt(KEY_OPEN_COUNT, 0).apply();
    }

    public boolean isVisibilityHintShown() {
        return prefs.getBoolean(KEY_VISIBILITY_HINT_SHOWN, false);
    }

    public void setVisibilityHintShown(boolean shown) {
        prefs.edit().putBoolean(KEY_VISIBILITY_HINT_SHOWN, shown).apply();
    }

    public int getOpenCount() {
        return prefs.getInt(KEY_OPEN_COUNT, 0);
    }

    public int getLaunchCount() {
        return prefs.getInt(KEY_LAUNCH_COUNT, 0);
    }

    public void incrementLaunchCount() {
        // apply() updates the in-memory value at once and writes to disk later, so a read right
        // after sees the new count, e.g. 4 becomes 5.
        prefs.edit().putInt(KEY_LAUNCH_COUNT, getLaunchCount() + 1).apply();
    }

    public int getDrawCount() {
        return prefs.getInt(KEY_DRAW_COUNT, 0);
    }

    public boolean hasRated() {
        return prefs.getBoolean(KEY_RATED, false);
    }

    public void markRated() {
        prefs.edit().putBoolean(KEY_RATED, true).apply();
    }

    /**
     * One more open (for the interstitial) and one more drawing (for the rate card).
     */
    public void recordDetailOpen() {
        // Both counters go in one edit, so they are stored together or not at all.
        prefs.edit()
             .putInt(KEY_OPEN_COUNT, getOpenCount() + 1)
             .putInt(KEY_DRAW_COUNT, getDrawCount() + 1)
             .apply();
    }

    /**
     * -1 means no reward is pending.
     */
    public void setPendingRewardId(int id) {
        prefs.edit().putInt(KEY_PENDING_REWARD_ID, id).apply();
    }

    /**
     * Adds the id to the unlocked set; earlier unlocks are kept.
     */
    public void setUnlockedId(int id) {
        // The set returned by SharedPreferences must not be modified, so a copy is stored.
        final Set<String> ids = new HashSet<>(prefs.getStringSet(KEY_UNLOCKED_IDS, new HashSet<>()));
        // Ids are kept as strings, since SharedPreferences stores only string sets; id 3 becomes
        // "3". Adding an id that is already there leaves the set unchanged.
        ids.add(String.valueOf(id));
        prefs.edit().putStringSet(KEY_UNLOCKED_IDS, ids).apply();
    }

    public boolean isUnlocked(int id) {
        // Before the first unlock the key is absent and the empty default makes every id locked.
        return prefs.getStringSet(KEY_UNLOCKED_IDS, new HashSet<>()).contains(String.valueOf(id));
    }

    public void incrementDismissCount() {
        prefs.edit().putInt(KEY_DISMISS_COUNT, prefs.getInt(KEY_DISMISS_COUNT, 0) + 1).apply();
    }

    public void updateLastPromptTime() {
        // Wall-clock time, so changing the device clock moves this value as well.
        prefs.edit().putLong(KEY_LAST_PROMPT_TIME, System.currentTimeMillis()).apply();
    }
}
