/*
 * Tests the two content adapters. TutorialsAdapter is driven by hand: holders are created and
 * bound without a RecyclerView, and a listener records rate and tutorial events into `events`. The
 * optional more-apps (M) and rate-card (R) rows come before the tutorials, and a "Coming soon"
 * cell ends the list. CategoryAdapter runs inside a real RecyclerView that is laid out after every
 * tap, and the highlighted row is read from each icon's background resource.
 */
package dravalio.draw.project.ui.fragments.content;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.widget.*;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.*;
import dravalio.draw.project.data.AppPrefs;
import dravalio.draw.project.tutorial.ImageTutorial;
import dravalio.draw.project.ui.activity.AppHostActivity;
import dravalio.draw.weapons.csgo.R;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class ContentAdaptersTest {

    private final List<Object> events = new ArrayList<>();
    private final AppHostActivity activity = Robolectric.buildActivity(AppHostActivity.class).setup().get();

    private static ImageTutorial tutorial(String en) {
        ArrayMap<String, String> titles = new ArrayMap<>();
        titles.put("en", en);
        // Every tutorial shares index 3 and has only an English title, so rows are told apart by
        // name.
        return new ImageTutorial(3, 0, 3, "i", true, titles);
    }

    private TutorialsAdapter tutorials(boolean rate, boolean more) {
        // The host activity's first fragment is the fragment the adapter is given.
        TutorialsAdapter a = new TutorialsAdapter(activity.getSupportFragmentManager().getFragments().get(0),
                rate, more, new TutorialsAdapter.TutorialsListener() {
            public void onRateApp() { events.add("rate"); }
            public void onFeedback() { }
            public void onTutorialClick(ImageTutorial t) { events.add(t); }
            public void onCancelRate() { events.add("cancelRate"); }
        });
        a.setTutorials(Arrays.asList(tutorial("Knife"), tutorial("Rifle")));
        return a;
    }

    private RecyclerView.ViewHolder bind(TutorialsAdapter a, int position) {
        // The holder is created for a throwaway parent and is never attached to a RecyclerView.
        RecyclerView.ViewHolder h = a.onCreateViewHolder(new FrameLayout(activity), a.getItemViewType(position));
        a.onBindViewHolder(h, position);
        return h;
    }

    /** Each position as M (more apps), R (rate card) or the bound cell's name. */
    private String rows(TutorialsAdapter a) {
        String s = "";
        for (int p = 0; p < a.getItemCount(); p++) {
            int type = a.getItemViewType(p);
            // Types 0 and 1 map to "M" and "R". Any other type is cast to TutorialHolder, so a new
            // header type would fail here.
            s += (type < 2 ? "MR".charAt(type) : ((TutorialsAdapter.TutorialHolder) bind(a, p)).name.getText()) + "|";
        }
        return s;
    }

    private static String texts(TutorialsAdapter.RateHolder h) {
        return h.text.getText() + "|" + h.yesButton.getText() + "|" + h.noButton.getText();
    }

    @Test
    public void headersShiftTheTutorialsAndAPlaceholderEndsTheGrid() {
        // Item count = 2 tutorials + 1 placeholder + one for each header: 3, 4, 4 and 5.
        assertEquals("Knife|Rifle|Coming soon|", rows(tutorials(false, false)));
        assertEquals("M|Knife|Rifle|Coming soon|", rows(tutorials(false, true)));
        assertEquals("R|Knife|Rifle|Coming soon|", rows(tutorials(true, false)));
        assertEquals("M|R|Knife|Rifle|Coming soon|", rows(tutorials(true, true)));
    }

    @Test
    public void rateYesThenYesMarksRatedAndRemovesTheCard() {
        TutorialsAdapter a = tutorials(true, true);
        // With both headers present, the rate card is at position 1.
        TutorialsAdapter.RateHolder h = (TutorialsAdapter.RateHolder) bind(a, 1);
        assertEquals("Do you like the app?|Yes|No", texts(h));
        h.yesButton.performClick();
        // The first "Yes" only changes the prompt to a rating request. Nothing is stored yet.
        assertEquals("Would you rate us?|OK|No, thanks", texts(h));
        assertFalse(AppPrefs.getInstance().hasRated());
        h.yesButton.performClick();
        assertTrue(AppPrefs.getInstance().hasRated());
        // The second "Yes" calls onRateApp and removes the card, so only the M header remains
        // ahead of the tutorials.
        assertEquals("[rate] M|Knife|Rifle|Coming soon|", events + " " + rows(a));
    }

    @Test
    public void rateNoThenNoCountsADismissalAndRemovesTheCard() {
        TutorialsAdapter a = tutorials(true, false);
        TutorialsAdapter.RateHolder h = (TutorialsAdapter.RateHolder) bind(a, 0);
        h.noButton.performClick();
        // The first "No" asks for feedback instead.
        assertEquals("Would you tell us what to improve?|OK|No, thanks", texts(h));
        h.noButton.performClick();
        assertEquals(1, activity.getSharedPreferences("app_prefs", 0).getInt("dismiss_count", 0));
        // The second "No" counts a dismissal, calls onCancelRate, leaves the app unrated and
        // removes the card.
        assertEquals("[cancelRate] false Knife|Rifle|Coming soon|", events + " " + AppPrefs.getInstance().hasRated() + " " + rows(a));
    }

    @Test
    public void rateCardRemovalNamesItsOwnPosition() {
        TutorialsAdapter a = tutorials(true, false);
        // A one-element array lets the anonymous observer record the removed position.
        int[] removed = {-1};
        a.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            public void onItemRangeRemoved(int start, int count) { removed[0] = start; }
        });
        TutorialsAdapter.RateHolder h = (TutorialsAdapter.RateHolder) bind(a, 0);
        h.noButton.performClick();
        h.noButton.performClick();
        // With no more-apps header, the card was at 0, and the removal must report 0.
        assertEquals(0, removed[0]);
    }

    @Test
    public void tapOnACellWithNoPositionIsIgnored() {
        // A holder that was never attached has no adapter position, so the click must reach no
        // listener.
        bind(tutorials(false, false), 0).itemView.performClick();
        assertEquals("[]", events.toString());
    }

    private RecyclerView categories(Bundle state) {
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        // With no item animator, adapter changes show at the next layout without running
        // animations.
        rv.setItemAnimator(null);
        rv.setAdapter(new CategoryAdapter(activity, state, c -> events.add(c.getIndex())));
        // Position -1 only lays the list out, so its children exist before the first tap.
        tap(rv, -1);
        return rv;
    }

    /** Taps the item at position (none if -1) and lays the list out. */
    private static void tap(RecyclerView rv, int position) {
        if (position >= 0) rv.getChildAt(position).performClick();
        // Specs of 0 are UNSPECIFIED measures. The 400×2000 layout then creates and rebinds the
        // children.
        rv.measure(0, 0);
        rv.layout(0, 0, 400, 2000);
    }

    /** "+" for the highlighted item, else "-". */
    private static String marks(RecyclerView rv) {
        String s = "";
        for (int i = 0; i < rv.getChildCount(); i++) {
            ImageView icon = rv.getChildAt(i).findViewById(R.id.ivIcon);
            s += shadowOf(icon.getBackground()).getCreatedFromResId() == R.drawable.content_item_category_fill ? "+" : "-";
        }
        return s;
    }

    @Test
    public void allIsMinusOneAndARepeatedTapIsIgnored() {
        RecyclerView rv = categories(null);
        // Three rows, with row 0 highlighted at the start.
        assertEquals("+--", marks(rv));
        tap(rv, 0);
        tap(rv, 2);
        // Tapping row 0 while it is selected, or row 2 a second time, sends no event.
        tap(rv, 2);
        assertEquals("--+", marks(rv));
        tap(rv, 0);
        // Row 2 reports category 1 and row 0 reports -1, so row p stands for category p - 1.
        assertEquals("[1, -1] +--", events + " " + marks(rv));
    }

    @Test
    public void categorySelectionIsSavedAndRestored() {
        RecyclerView rv = categories(null);
        tap(rv, 1);
        // A new adapter built from the saved bundle brings back row 1. An empty bundle falls back
        // to row 0.
        assertEquals("-+-", marks(categories(((CategoryAdapter) rv.getAdapter()).saveState())));
        assertEquals("+--", marks(categories(new Bundle())));
    }
}
