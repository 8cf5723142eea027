/*
 * Shows a grid of drawing tutorials with a side drawer of categories and a toolbar menu.
 * onViewCreated makes this fragment the listener of both adapters and loads tutorials for the
 * restored category. Picking a category reloads through loadTutorials, which keeps one live
 * subscription and feeds its results to the tutorials adapter. Locked tutorials open only after a
 * rewarded ad grants its reward. The selected category survives view recreation through the app
 * state store: onDestroyView saves the adapter's bundle and onViewCreated reads it back under the
 * same key.
 */
package dravalio.draw.project.ui.fragments.content;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;
import java.util.Locale;

import dravalio.draw.project.actions.AppActions;
import dravalio.draw.project.fragment.BaseFragment;
import dravalio.draw.project.core.AnalyticsEvents;
import dravalio.draw.project.data.AppPrefs;
import dravalio.draw.project.data.ContentRepository;
import dravalio.draw.project.tutorial.CategoryItem;
import dravalio.draw.project.tutorial.ImageTutorial;
import dravalio.draw.weapons.csgo.R;

public final class ContentFragment extends BaseFragment
        implements Toolbar.OnMenuItemClickListener, CategoryAdapter.CategoryListener,
                   TutorialsAdapter.TutorialsListener {

    private RecyclerView tutorialsView;

    private CategoryAdapter  categoryAdapter;
    private TutorialsAdapter tutorialsAdapter;

    /**
     * Holds only the latest tutorials load. cancelLoading disposes it before a new load starts and
     * when the view is torn down.
     */
    private Disposable dataSubscription;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_content, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        final Context context = requireContext();
        // The adapter must exist before the drawer setup below, because whether categories are
        // enabled depends on its item count.
        categoryAdapter = new CategoryAdapter(context, getApp().getStateStore()
                                                               .getBundle(this, "state_category_adapter"),
                                              this);

        final DrawerLayout drawerLayout = findView(R.id.drawerLayout);
        final boolean enableCategories = categoryAdapter.getItemCount() > 0;
        // With an empty icon array the drawer is locked shut and the toolbar gets no navigation
        // icon, so the drawer can be opened neither by swipe nor by button.
        if (!enableCategories) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }

        final Toolbar toolbar = findView(R.id.toolbar);
        toolbar.inflateMenu(R.menu.content_toolbar);
        toolbar.setOnMenuItemClickListener(this);

        if (enableCategories) {
            toolbar.setNavigationIcon(R.drawable.ic_categories_24dp);
            toolbar.setNavigationOnClickListener(v -> drawerLayout.openDrawer(GravityCompat.START));
        }

        final RecyclerView categoriesView = findView(R.id.categoriesView);
        categoriesView.setLayoutManager(new LinearLayoutManager(context));
        // With no item animator, the two notifyItemChanged calls made by a category click redraw
        // their rows without a change animation.
        categoriesView.setItemAnimator(null);
        categoriesView.setAdapter(categoryAdapter);

        // The more-apps header is shown only when the store link string is not empty.
        final boolean hasStore = !TextUtils.isEmpty(getString(R.string.store_link));
        // The rate card needs all three conditions: at least 2 launches, at least 10 drawings and
        // no earlier rating. For example, 3 launches with 9 drawings keeps it hidden.
        final boolean showRateCard = AppPrefs.getInstance()
                                             .getLaunchCount() >= 2 && AppPrefs.getInstance()
                                                                               .getDrawCount() >= 10 && !AppPrefs.getInstance()
                                                                                                                 .hasRated();
        tutorialsAdapter = new TutorialsAdapter(this, showRateCard, hasStore, this);

        final int columns = getResources().getInteger(R.integer.tutorials_columns);
        tutorialsView = findView(R.id.tutorialsView);
        final GridLayoutManager layoutManager = new GridLayoutManager(context, columns);
        // The lookup reads view types from tutorialsAdapter, so that field must be assigned before
        // the grid lays out. Tutorial rows and the trailing placeholder take one column each.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                final int viewType = tutorialsAdapter.getItemViewType(position);
                // Header rows (more apps, rate card) span the full width
                if (viewType == 0 || viewType == 1) { return columns; }

                return 1;
            }
        });
        tutorialsView.setLayoutManager(layoutManager);
        tutorialsView.setAdapter(tutorialsAdapter);
        // The first load passes canScroll false so the grid is not forced back to the top. Later
        // category picks pass true.
        loadTutorials(categoryAdapter.getSelectedPosition(), false);
    }

    @Override
    public void onRateApp() {
        AnalyticsEvents.logSelectRate(getApp().getAnalytics());
        AppActions.openLink(requireContext(), getString(R.string.app_link));
    }

    @Override
    public void onFeedback() {
        AnalyticsEvents.logSelectFeedback(getApp().getAnalytics());
        AppActions.sendFeedback(requireContext());
    }

    @Override
    public void onTutorialClick(@NonNull ImageTutorial itemImages) {
        // An unlocked tutorial opens its detail screen at once, with the tutorial passed as a
        // parcelable under state_key_images.
        if (itemImages.isEnabled()) {
            AnalyticsEvents.logSelectItem(getApp().getAnalytics(), itemImages.getIndex());
            AppPrefs.getInstance()
                    .recordDetailOpen();
            final Bundle directions = new Bundle();
            directions.putParcelable("state_key_images", itemImages);
            AppActions.navigateIfCurrent(this, R.id.contentFragment, R.id.action_contentFragment_to_detailFragment, directions);
        } else {
            // A locked tutorial needs a rewarded ad. Closing the ad, whether or not it paid out,
            // starts loading the next one.
            getHostActivity().getAdManager()
                             .showRewarded(new RewardedAdCallback() {
                                 @Override
                                 public void onRewardedAdClosed() {
                                     getHostActivity().getAdManager()
                                                      .loadRewarded();
                                 }

                                 @Override
                                 public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                                     AnalyticsEvents.logSelectItem(getApp().getAnalytics(), itemImages.getIndex());
                                     AppPrefs.getInstance()
                                             .setPendingRewardId(-1);
                                     AppPrefs.getInstance()
                                             .setUnlockedId(itemImages.getIndex());
                                     itemImages.setEnabled(true);
                                     final Bundle directions = new Bundle();
                                     directions.putParcelable("state_key_images", itemImages);
                                     AppActions.navigateIfCurrent(ContentFragment.this, R.id.contentFragment,
                                                                  R.id.action_contentFragment_to_detailFragment, directions);
                                 }
                             });
        }
    }

    @Override
    public void onCancelRate() {
        AnalyticsEvents.logSelectCancelRate(getApp().getAnalytics());
    }

    @Override
    public void onCategorySelected(@NonNull CategoryItem category) {
        loadTutorials(category.getIndex(), true);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returns true for each item handled here and false for any other id, so the toolbar can
        // pass that id on.
        if (item.getItemId() == R.id.itemShare) {
            AnalyticsEvents.logSelectShare(getApp().getAnalytics());
            AppActions.shareApp(requireContext());
            return true;
        } else if (item.getItemId() == R.id.itemRateApp) {
            onRateApp();
            return true;
        } else if (item.getItemId() == R.id.itemFeedback) {
            onFeedback();
            return true;
        } else if (item.getItemId() == R.id.itemMoreApps) {
            AnalyticsEvents.logSelectApps(getApp().getAnalytics());
            AppActions.openLink(requireContext(), getString(R.string.store_link));
            return true;
        } else if (item.getItemId() == R.id.itemPrivacyPolicy) {
            AnalyticsEvents.logSelectPolicy(getApp().getAnalytics());
            AppActions.openLink(requireContext(), "https://sites.google.com/view/base-react-template/privacy-policy");
            return true;
        } else if (item.getItemId() == R.id.itemLocale) {
            final String[] languages = new String[] {
                    "en",
                    "ru",
                    "af",
                    "am",
                    "ar",
                    "az",
                    "be",
                    "bg",
                    "bn",
                    "ca",
                    "cs",
                    "da",
                    "de",
                    "el",
                    "es",
                    "et",
                    "eu",
                    "fa",
                    "fi",
                    "fil",
                    "fr",
                    "gl",
                    "hi",
                    "hr",
                    "hu",
                    "hy",
                    "in",
                    "is",
                    "it",
                    "iw",
                    "ja",
                    "ka",
                    "kk",
                    "km",
                    "kn",
                    "ko",
                    "lo",
                    "lt",
                    "lv",
                    "mk",
                    "ml",
                    "mn",
                    "mr",
                    "ms",
                    "my",
                    "ne",
                    "nl",
                    "no",
                    "pa",
                    "pl",
                    "pt",
                    "ro",
                    "si",
                    "sk",
                    "sl",
                    "sr",
                    "sv",
                    "sw",
                    "ta",
                    "te",
                    "th",
                    "tr",
                    "uk",
                    "vi",
                    "zh",
                    "zu"
            };
            //noinspection ConstantConditions
            new AlertDialog.Builder(requireContext()).setItems(languages, (dialog, which) -> {
                // which is the index of the tapped row, so it indexes straight into languages. The
                // chosen locale becomes both the process default and the resource configuration,
                // and the host activity is then recreated so every screen inflates again with
                // strings in that language.
                final Locale locale = new Locale(languages[which]);
                Locale.setDefault(locale);
                final Configuration config = new Configuration(getResources().getConfiguration());
                config.locale = locale;
                getResources().updateConfiguration(config, getResources().getDisplayMetrics());
                //noinspection ConstantConditions
                getHostActivity().recreate();
            })
                                                     .create()
                                                     .show();
            return true;
        }

        return false;
    }

    /**
     * Cancelling first stops an earlier, slower load from delivering a stale category after a
     * newer one is picked. A failed load only prints its stack trace and leaves the grid showing
     * its previous list.
     */
    private void loadTutorials(int category, boolean canScroll) {
        cancelLoading();

        // A negative category stands for all tutorials
        dataSubscription = (category < 0 ? ContentRepository.getInstance()
                                                            .getAllTutorials()
                                         : ContentRepository.getInstance()
                                                            .getTutorialsByCategory(category))
                .subscribe(tutorials -> showTutorials(canScroll, tutorials), Throwable::printStackTrace);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing here keeps results from reaching the adapter after the view is gone.
        cancelLoading();

        // State is saved only when the adapter was created and has categories. With an empty icon
        // array nothing is stored for this key.
        if (categoryAdapter != null && categoryAdapter.getItemCount() > 0) {
            getApp().getStateStore()
                    .putBundle(this, "state_category_adapter", categoryAdapter.saveState());
        }
    }

    private void cancelLoading() {
        if (dataSubscription != null && !dataSubscription.isDisposed()) {
            dataSubscription.dispose();
        }
    }

    /**
     * Declared to throw Throwable so it can be called from the RxJava consumer lambda in
     * loadTutorials. The list replaces the adapter's contents, and scrolling to 0 brings the
     * headers and first tutorials into view after a category change.
     */
    private void showTutorials(boolean canScroll, @NonNull List<ImageTutorial> categoryTutorials) throws Throwable {
        tutorialsAdapter.setTutorials(categoryTutorials);
        if (canScroll) {
            tutorialsView.scrollToPosition(0);
        }
    }
}
