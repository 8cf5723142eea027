/*
 * Robolectric tests for how the content repository filters and unlocks tutorials, and for when the
 * host activity's tutorial list shows the rate card. Repository results arrive as RxJava Singles
 * on the main thread, so `load` subscribes, then pumps the main looper until text appears, turning
 * each result into a string such as "3:false 4:true". The tests write through the shared
 * `AppPrefs` instance, and one test also writes straight into the "app_prefs" shared preferences
 * to set a counter to a chosen value.
 */
package dravalio.draw.project.data;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import dravalio.draw.project.tutorial.ImageTutorial;
import dravalio.draw.project.ui.activity.AppHostActivity;
import dravalio.draw.weapons.csgo.R;
import io.reactivex.rxjava3.core.Single;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class DataTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final AppPrefs prefs = AppPrefs.getInstance();

    /** "index:enabled" of each tutorial delivered on the main thread. */
    private static String load(Single<List<ImageTutorial>> single) throws Exception {
        StringBuilder s = new StringBuilder();
        single.subscribe(list -> list.forEach(t -> s.append(t.getIndex()).append(':').append(t.isEnabled()).append(' ')));
        // Polls at most 200 times, 10 ms apart, so about two seconds, and stops at the first
        // appended text. An empty list appends nothing, so it waits the full time and returns "".
        for (int i = 0; i < 200 && s.length() == 0; i++) {
            Thread.sleep(10);
            // Idling the main looper runs the posted callbacks, which is where the subscription
            // delivers its list.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return s.toString().trim();
    }

    @Test
    public void tutorialsAreFilteredByCategory() throws Exception {
        ContentRepository repo = ContentRepository.getInstance();
        // Category 0 holds tutorials 1 and 2. Category 1 holds the locked tutorial 3 and tutorial
        // 4.
        assertEquals("1:true 2:true", load(repo.getTutorialsByCategory(0)));
        assertEquals("3:false 4:true", load(repo.getTutorialsByCategory(1)));
        assertEquals("1:true 2:true 3:false 4:true", load(repo.getAllTutorials()));
    }

    @Test
    public void anUnlockSurvivesARestart() throws Exception {
        prefs.setUnlockedId(3);
        // A second unlock does not replace the first: tutorial 3 still reads as enabled below.
        prefs.setUnlockedId(2);
        // Re-initialising with the application makes the check go through stored values.
        AppPrefs.init(app);
        assertEquals("3:true 4:true", load(ContentRepository.getInstance().getTutorialsByCategory(1)));
    }

    private static boolean rateCardShown() {
        AppHostActivity a = Robolectric.buildActivity(AppHostActivity.class).setup().get();
        // View type 1 is the rate card, and position 1 is where it sits behind the more-apps
        // header.
        return ((RecyclerView) a.findViewById(R.id.tutorialsView)).getAdapter().getItemViewType(1) == 1;
    }

    @Test
    public void rateCardNeedsTwoLaunchesTenDrawingsAndNoRating() {
        // Ten drawings after a single launch are not enough.
        for (int i = 0; i < 10; i++) prefs.recordDetailOpen();
        assertFalse(rateCardShown());
        prefs.incrementLaunchCount();
        // Sets a second launch and puts the drawing count one short of ten, at 9.
        app.getSharedPreferences("app_prefs", 0).edit().putInt("draw_count", 9).commit();
        assertFalse(rateCardShown());
        // The tenth drawing meets both conditions.
        prefs.recordDetailOpen();
        assertTrue(rateCardShown());
        prefs.markRated();
        assertFalse(rateCardShown());
    }
}
