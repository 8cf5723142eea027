/*
 * Robolectric tests drive the host activity through the features a user sees: ads at start, the
 * home grid, category filtering, opening and stepping through tutorials, the reward unlock, the
 * rate card, the toolbar menu and promoted apps. Each test begins with launch and calls settle
 * after each action, because loads run on RxJava's io thread and Glide's threads and post results
 * back to the main looper. Cells are found by their visible text, images are checked through
 * shownBitmap and isShape, and analytics events are matched against log lines under the
 * FirebaseAnalytics tag.
 */
package dravalio.draw.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.collection.ArrayMap;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import dravalio.draw.project.data.AppPrefs;
import dravalio.draw.project.tutorial.ImageTutorial;
import dravalio.draw.project.ui.activity.AppHostActivity;
import dravalio.draw.weapons.csgo.R;

/**
 * One test for each thing the app does for its user, run from the launcher activity as the app
 * starts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class AppFeaturesTest {

    /**
     * launch sets this controller and the helpers use it; a test that launches twice replaces it.
     */
    private ActivityController<AppHostActivity> controller;

    @After
    public void resetLocale() {
        // Locale's default is JVM-wide, so it is reset after every test to keep one test's
        // language change out of the next.
        Locale.setDefault(Locale.US);
    }

    @Test
    public void startLoadsAdsAndCountsTheLaunch() throws Exception {
        AppHostActivity activity = launch();
        // After start, the current destination must be the home content fragment.
        assertEquals(R.id.contentFragment, nav().getCurrentDestination().getId());
        // The banner must be the first child of its container.
        assertTrue(((ViewGroup) activity.findViewById(R.id.adViewContainer)).getChildAt(0) instanceof AdView);
        // App.onCreate ran once in this fresh application, so the count is 1.
        assertEquals(1, AppPrefs.getInstance().getLaunchCount());
        // Both full-screen ads were preloaded: showing them works at once.
        AppPrefs.getInstance().recordDetailOpen();
        // recordDetailOpen raised the open count to 1, so a count of 0 afterwards shows that the
        // interstitial was shown and that closing it reset the count.
        activity.getAdManager().showInterstitial();
        settle();
        assertEquals(0, AppPrefs.getInstance().getOpenCount());
        // A one-element array gives the anonymous callback a flag it can set and the test can
        // read.
        boolean[] rewarded = new boolean[1];
        activity.getAdManager().showRewarded(new com.google.android.gms.ads.rewarded.RewardedAdCallback() {
            @Override
            public void onUserEarnedReward(com.google.android.gms.ads.rewarded.RewardItem item) {
                rewarded[0] = true;
            }
        });
        settle();
        assertTrue(rewarded[0]);
        controller.pause().stop().destroy();
    }

    @Test
    public void homeListsTheTutorialsWithHeaders() throws Exception {
        launch();
        RecyclerView grid = controller.get().findViewById(R.id.tutorialsView);
        // Position 0 is a header and must take 2 spans.
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanSizeLookup().getSpanSize(0));
        assertEquals("Easy", ((TextView) cell("Knife").findViewById(R.id.tvInfo)).getText().toString());
        assertNotNull(cell("Axe"));
        assertNotNull(cell("Pistol"));
        assertNotNull(cell("Coming soon"));
        // Rifle is locked, so its ad badge and shadow are visible; Knife's badge is INVISIBLE,
        // hidden but still taking its space.
        assertEquals(View.VISIBLE, cell("Rifle").findViewById(R.id.ivAd).getVisibility());
        assertEquals(View.VISIBLE, cell("Rifle").findViewById(R.id.shadowView).getVisibility());
        assertEquals(View.INVISIBLE, cell("Knife").findViewById(R.id.ivAd).getVisibility());
        assertNotNull(shownBitmap(cell("Knife").findViewById(R.id.ivContent)));
        // On a first launch the promoted-apps cell is in the grid and the rate card is not.
        assertTrue(texts(grid).contains("More apps"));
        assertFalse(texts(grid).contains("Do you like the app?"));
        // A cell rebound as the placeholder while its cover still loads keeps the placeholder.
        RecyclerView.ViewHolder knife = grid.getChildViewHolder(cell("Knife"));
        // The holder is bound again at its own position and then at the last position, the
        // placeholder, while the Knife cover may still be loading.
        grid.getAdapter().onBindViewHolder(knife, knife.getAdapterPosition());
        grid.getAdapter().onBindViewHolder(knife, grid.getAdapter().getItemCount() - 1);
        settle();
        // After settling, the placeholder drawable must still be shown, so the earlier cover load
        // did not land in the rebound cell, and its spinner must be hidden.
        assertEquals(grid.getContext().getDrawable(R.drawable.ic_development).getConstantState(),
                     ((ImageView) knife.itemView.findViewById(R.id.ivContent)).getDrawable().getConstantState());
        assertEquals(View.INVISIBLE, knife.itemView.findViewById(R.id.pbLoading).getVisibility());
    }

    @Test
    public void categoryFiltersAndStaysChosenAfterATutorial() throws Exception {
        AppHostActivity activity = launch();
        RecyclerView categories = activity.findViewById(R.id.categoriesView);
        // There are three category entries; tapping the third keeps Rifle and Pistol and drops
        // Knife.
        assertEquals(3, categories.getAdapter().getItemCount());
        categories.getChildAt(2).performClick();
        settle();
        List<String> shown = texts(activity.findViewById(R.id.tutorialsView));
        assertTrue(shown.contains("Rifle") && shown.contains("Pistol"));
        assertFalse(shown.contains("Knife"));
        // Under this category the placeholder cell's info text is empty.
        assertEquals("", ((TextView) cell("Coming soon").findViewById(R.id.tvInfo)).getText().toString());
        cell("Pistol").performClick();
        settle();
        // Going back from Pistol rebuilds the home view, and the same filter must still apply.
        activity.findViewById(R.id.btnBack).performClick();
        settle();
        assertEquals(R.id.contentFragment, nav().getCurrentDestination().getId());
        shown = texts(activity.findViewById(R.id.tutorialsView));
        assertFalse(shown.contains("Knife"));
        assertTrue(shown.contains("Pistol"));
        categories = activity.findViewById(R.id.categoriesView);
        // The chosen entry's icon background must differ from the first entry's, so the highlight
        // stayed on the third entry.
        assertNotEquals(categories.getChildAt(0).findViewById(R.id.ivIcon).getBackground().getConstantState(),
                        categories.getChildAt(2).findViewById(R.id.ivIcon).getBackground().getConstantState());
    }

    @Test
    public void tappingATutorialOpensIt() throws Exception {
        launch();
        cell("Knife").performClick();
        settle();
        assertEquals(R.id.detailFragment, nav().getCurrentDestination().getId());
        // The tutorial is passed as a Parcelable argument under this key, and Knife's index is 1.
        ImageTutorial opened = nav().getBackStackEntry(R.id.detailFragment).getArguments()
                                    .getParcelable("state_key_images");
        assertEquals(1, opened.getIndex());
        // The logged list id comes from the index, so index 1 gives T1.
        assertTrue(logged("select_item {item_list_id=T1, item_list_name=tutorials}"));
        // One open has been recorded and no interstitial has reset it yet.
        assertEquals(1, AppPrefs.getInstance().getOpenCount());
    }

    @Test
    public void stepsThroughATutorial() throws Exception {
        AppHostActivity activity = launch();
        cell("Axe").performClick();
        settle();
        // The first tutorial opened shows the visibility hint, because its flag starts false.
        Dialog hint = ShadowDialog.getLatestDialog();
        assertTrue(hint.isShowing());
        ((AlertDialog) hint).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(AppPrefs.getInstance().isVisibilityHintShown());
        // The detail screen sets keep-screen-on, and it is checked again as cleared after
        // returning home.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        TextView steps = activity.findViewById(R.id.txtSteps);
        assertEquals("1/4", steps.getText().toString());
        // Four taps starting from step 1 would reach 5 without a limit; the counter stopping at
        // 4/4 shows it clamps at the last step.
        for (int i = 0; i < 4; i++) {
            activity.findViewById(R.id.btnNextImage).performClick();
        }
        settle();
        assertEquals("4/4", steps.getText().toString());
        // The last step shows the app promotion layout, and stepping back to 3 sets it to GONE.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adAppLayout).getVisibility());
        activity.findViewById(R.id.btnPrevImage).performClick();
        settle();
        assertEquals("3/4", steps.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.adAppLayout).getVisibility());
        // The step's shape sits left of centre; the mirror moves it to the right.
        ImageView image = activity.findViewById(R.id.imageView);
        // isShape samples mid-height at 30% and 70% of the width, and the mirror button must swap
        // which of the two is drawn.
        Bitmap plain = shownBitmap(image);
        assertTrue(isShape(plain, 0.3f) && !isShape(plain, 0.7f));
        activity.findViewById(R.id.btnRevert).performClick();
        settle();
        Bitmap mirrored = shownBitmap(image);
        assertTrue(isShape(mirrored, 0.7f) && !isShape(mirrored, 0.3f));
        // Tapping the image fades the controls to alpha 0, and the recreate below must keep both
        // the step and the faded state.
        image.performClick();
        settle();
        assertEquals(0f, steps.getAlpha(), 0f);
        activity.recreate();
        settle();
        // recreate builds a new activity instance, so it and its views are looked up again.
        activity = controller.get();
        assertEquals("3/4", ((TextView) activity.findViewById(R.id.txtSteps)).getText().toString());
        assertEquals(0f, activity.findViewById(R.id.txtSteps).getAlpha(), 0f);
        activity.findViewById(R.id.btnBack).performClick();
        settle();
        assertEquals(R.id.contentFragment, nav().getCurrentDestination().getId());
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        cell("Knife").performClick();
        settle();
        // The second open shows the interstitial, and closing it resets the count.
        assertEquals(0, AppPrefs.getInstance().getOpenCount());
        // Only one dialog, the first hint, has been shown in total, so the hint does not come back
        // once its flag is set.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void twoStepsFadeOnlyTheButtonAtTheEnd() throws Exception {
        // Opens a two-step tutorial that uses the pictures of index 1.
        AppHostActivity activity = openTwoSteps(1);
        activity.findViewById(R.id.btnNextImage).performClick();
        settle();
        // At step 2 the previous button is fully visible; back at step 1 it fades to 0, the next
        // button stays at 1, and the promotion layout stays GONE.
        assertEquals(1f, activity.findViewById(R.id.btnPrevImage).getAlpha(), 0f);
        activity.findViewById(R.id.btnPrevImage).performClick();
        settle();
        assertEquals(1f, activity.findViewById(R.id.btnNextImage).getAlpha(), 0f);
        assertEquals(0f, activity.findViewById(R.id.btnPrevImage).getAlpha(), 0f);
        assertEquals(View.GONE, activity.findViewById(R.id.adAppLayout).getVisibility());
    }

    @Test
    public void aStepThatFailsToLoadShowsTheErrorIcon() throws Exception {
        // With index 99 the step picture fails to load, so the error icon shows and the spinner is
        // hidden.
        AppHostActivity activity = openTwoSteps(99);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imgError).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.loadingView).getVisibility());
    }

    @Test
    public void lockedTutorialOpensAfterTheRewardedAdAndStaysUnlocked() throws Exception {
        launch();
        // Rifle is locked, so reaching the detail screen shows that the rewarded ad ran and
        // granted its reward; its index 3 gives T3.
        cell("Rifle").performClick();
        settle();
        assertEquals(R.id.detailFragment, nav().getCurrentDestination().getId());
        assertTrue(logged("select_item {item_list_id=T3, item_list_name=tutorials}"));
        controller.get().findViewById(R.id.btnBack).performClick();
        settle();
        assertEquals(View.INVISIBLE, cell("Rifle").findViewById(R.id.ivAd).getVisibility());
        // Rebuilding AppPrefs and launching again shows the unlock was written to
        // SharedPreferences and was not held only in memory.
        AppPrefs.init(controller.get().getApplication());
        controller.pause().stop().destroy();
        launch();
        assertEquals(View.INVISIBLE, cell("Rifle").findViewById(R.id.ivAd).getVisibility());
    }

    @Test
    public void rateCardAsksThenRatesOrCountsTheRefusal() throws Exception {
        // This increment plus the one at launch gives a launch count of 2, and ten recorded opens
        // give a draw count of 10; with these values the rate card appears.
        AppPrefs.getInstance().incrementLaunchCount();
        for (int i = 0; i < 10; i++) {
            AppPrefs.getInstance().recordDetailOpen();
        }
        AppHostActivity activity = launch();
        RecyclerView grid = activity.findViewById(R.id.tutorialsView);
        View card = cell("Do you like the app?");
        // The first No turns the question into the improvement prompt; the second removes the card
        // and logs the cancel event, and rated stays false.
        card.findViewById(R.id.btnRateNo).performClick();
        assertEquals("Would you tell us what to improve?", ((TextView) card.findViewById(R.id.tvText)).getText().toString());
        card.findViewById(R.id.btnRateNo).performClick();
        settle();
        assertTrue(logged("select_cancel_rate {}"));
        assertFalse(texts(grid).contains("Would you tell us what to improve?"));
        assertFalse(AppPrefs.getInstance().hasRated());
        // After recreate the card is shown again, so a refusal does not hide it for good.
        activity.recreate();
        settle();
        activity = controller.get();
        card = cell("Do you like the app?");
        // The first Yes asks for a rating; the second marks the app rated, opens the app link and
        // removes the card.
        card.findViewById(R.id.btnRateYes).performClick();
        assertEquals("Would you rate us?", ((TextView) card.findViewById(R.id.tvText)).getText().toString());
        card.findViewById(R.id.btnRateYes).performClick();
        settle();
        assertTrue(AppPrefs.getInstance().hasRated());
        assertEquals(activity.getString(R.string.app_link), shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(texts(activity.findViewById(R.id.tutorialsView)).contains("Would you rate us?"));
    }

    @Test
    public void menuSharesLinksAndChangesTheLanguage() throws Exception {
        AppHostActivity activity = launch();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // Each menu action starts an activity, and they are read back in order from the shadow's
        // queue of started activities.
        toolbar.getMenu().performIdentifierAction(R.id.itemShare, 0);
        Intent share = shadowOf(activity).getNextStartedActivity();
        // Share goes through a chooser that wraps the real intent, and that intent's text is the
        // app link.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(activity.getString(R.string.app_link),
                     ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        toolbar.getMenu().performIdentifierAction(R.id.itemFeedback, 0);
        // Feedback is also wrapped in a chooser, and the inner intent's type is text/email.
        Intent feedback = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/email", feedback.getType());
        toolbar.getMenu().performIdentifierAction(R.id.itemMoreApps, 0);
        assertEquals(activity.getString(R.string.store_link), shadowOf(activity).getNextStartedActivity().getDataString());
        toolbar.getMenu().performIdentifierAction(R.id.itemRateApp, 0);
        assertEquals(activity.getString(R.string.app_link), shadowOf(activity).getNextStartedActivity().getDataString());
        toolbar.getMenu().performIdentifierAction(R.id.itemPrivacyPolicy, 0);
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        toolbar.getMenu().performIdentifierAction(R.id.itemLocale, 0);
        ListView languages = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Choosing the item at position 1 of the language dialog switches the content language;
        // Knife then shows its translated title while Pistol keeps its own.
        languages.performItemClick(null, 1, 1);
        settle();
        assertNotNull(cell("Нож"));
        assertNotNull(cell("Pistol"));
    }

    @Test
    public void promotedAppOpensItsStorePage() throws Exception {
        AppHostActivity activity = launch();
        // The first promoted-app image must hold a loaded bitmap; tapping it logs the package and
        // opens that app's store page.
        ImageView first = cell("More apps").findViewById(R.id.ad1);
        assertNotNull(shownBitmap(first));
        first.performClick();
        assertTrue(logged("select_app {package_name=dravalio.draw.pixel.weapons}"));
        assertEquals("https://play.google.com/store/apps/details?id=dravalio.draw.pixel.weapons",
                     shadowOf(activity).getNextStartedActivity().getDataString());
    }

    private AppHostActivity launch() throws InterruptedException {
        // setup takes the activity through create, start and resume and makes it visible, and
        // settle then lets the first loads and ads finish.
        controller = Robolectric.buildActivity(AppHostActivity.class).setup();
        settle();
        return controller.get();
    }

    /** Opens a tutorial of two steps whose pictures are those of the given index. */
    private AppHostActivity openTwoSteps(int index) throws InterruptedException {
        launch();
        Bundle args = new Bundle();
        // The 2 is the image count that gives the two steps, and enabled true keeps the reward
        // path out of the way.
        args.putParcelable("state_key_images", new ImageTutorial(index, 0, 2, "", true, new ArrayMap<>()));
        // Navigating with the action directly, rather than through a cell, allows any index to be
        // used.
        nav().navigate(R.id.action_contentFragment_to_detailFragment, args);
        settle();
        return controller.get();
    }

    private NavController nav() {
        return Navigation.findNavController(controller.get(), R.id.navHostFragment);
    }

    /** Lets the main looper, RxJava's and Glide's threads and the animations finish. */
    private static void settle() throws InterruptedException {
        // 20 rounds of 50 ms of looper time and 20 ms of sleep give about 1 s of simulated time
        // and 400 ms of real time for background threads to post their results.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /** The home grid's cell that shows the text, or null. */
    private View cell(String text) {
        RecyclerView grid = controller.get().findViewById(R.id.tutorialsView);
        // Only cells currently attached to the grid are searched, so an item scrolled out of view
        // gives null.
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (texts(grid.getChildAt(i)).contains(text)) {
                return grid.getChildAt(i);
            }
        }
        return null;
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // isShown is false for hidden views and for views under hidden parents, so only text a
        // user would see is collected.
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The bitmap Glide put into the view, after its cross-fade. */
    private static Bitmap shownBitmap(ImageView view) {
        Drawable drawable = view.getDrawable();
        // Glide's cross-fade leaves a TransitionDrawable whose layer 1 is the incoming image.
        if (drawable instanceof TransitionDrawable) {
            drawable = ((TransitionDrawable) drawable).getDrawable(1);
        }
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }

    /** Whether the bitmap's pixel at this part of its width, half-way down, is not white. */
    private static boolean isShape(Bitmap bitmap, float x) {
        // For example, x 0.3 on a bitmap 100 pixels wide samples column 30 in the middle row.
        return bitmap.getPixel((int) (bitmap.getWidth() * x), bitmap.getHeight() / 2) != Color.WHITE;
    }

    private static boolean logged(String event) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            // The whole message must match exactly: the event name followed by its parameters as
            // printed.
            if (item.msg.equals(event)) {
                return true;
            }
        }
        return false;
    }
}
