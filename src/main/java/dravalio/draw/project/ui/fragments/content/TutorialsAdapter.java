/*
 * Feeds the tutorials grid, whose rows come in a fixed order: an optional more-apps header (view
 * type 0), an optional rate card (type 1), then one row per tutorial followed by a placeholder,
 * both of type 2. getItemViewType, getItemCount and toDataIndex all derive positions from the same
 * two flags, showMoreApps and showRateCard, so those methods must stay in step. showRateCard only
 * goes from true to false, through dismissRateCard. The rate card steps through a short prompt
 * held in rateState, and clicks on tutorials and on the card are reported to the listener.
 */
package dravalio.draw.project.ui.fragments.content;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.os.ConfigurationCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.github.ybq.android.spinkit.SpinKitView;

import java.util.ArrayList;
import java.util.List;

import dravalio.draw.project.actions.ViewUtils;
import dravalio.draw.project.logging.GlideLogListener;
import dravalio.draw.project.data.AppPrefs;
import dravalio.draw.project.tutorial.ImageTutorial;
import dravalio.draw.project.utils.glide.GlideRequestManager;
import dravalio.draw.project.utils.glide.GlideRequests;
import dravalio.draw.project.utils.glide.ImageLoadingTarget;
import dravalio.draw.weapons.csgo.R;

class TutorialsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The adapter's own copy of the current list. setTutorials replaces its contents, and
     * positions map into it through toDataIndex.
     */
    private final List<ImageTutorial>          tutorials  = new ArrayList<>();
    private final TutorialsListener            listener;
    private final boolean                      showMoreApps;
    /**
     * Language code of the first configured locale, read once at construction and used to pick
     * localized titles.
     */
    private final String                       locale;
    private final GlideLogListener<Drawable>   logListener = new GlideLogListener<>(TutorialsAdapter.class.getSimpleName());
    private final GlideRequestManager          glideManager;
    private       boolean                      showRateCard;
    /**
     * Kept in the adapter rather than the holder, so the card keeps its current prompt when it is
     * scrolled away and bound again.
     */
    private       RateState                    rateState   = RateState.DEFAULT;

    interface TutorialsListener {

        void onRateApp();

        void onFeedback();

        void onTutorialClick(@NonNull ImageTutorial itemImages);

        void onCancelRate();
    }

    TutorialsAdapter(@NonNull Fragment fragment, boolean showRateCard, boolean showMoreApps, @NonNull TutorialsListener listener) {
        this.showRateCard = showRateCard;
        this.showMoreApps = showMoreApps;

        glideManager = GlideRequests.withFragment(fragment);
        locale = ConfigurationCompat.getLocales(fragment.getResources()
                                                        .getConfiguration())
                                    .get(0)
                                    .getLanguage();
        this.listener = listener;
    }

    // Skips the optional header rows before the tutorials
    private int toDataIndex(int position) {
        // For example, with both headers position 2 maps to tutorial 0, while positions 0 and 1
        // give negative values.
        return position - (showMoreApps ? 1 : 0) - (showRateCard ? 1 : 0);
    }

    public void setTutorials(@NonNull List<ImageTutorial> items) {
        // The incoming list is copied, so later changes to it do not reach the grid until
        // setTutorials is called again.
        tutorials.clear();
        tutorials.addAll(items);
        notifyDataSetChanged();
    }

    private void dismissRateCard() {
        if (showRateCard) {
            // The flag is cleared before notifying, so item counts and view types already reflect
            // the removal when the grid queries them.
            showRateCard = false;
            // With the rate card showing, it sits at position 1 only when the more-apps header is
            // at 0; otherwise it is at 0.
            notifyItemRemoved(showMoreApps ? 1 : 0);
        }
    }

    private void bindRateTexts(@NonNull TextView textView, @NonNull TextView yesButton, @NonNull TextView noButton) {
        // RATE and FEEDBACK share their button labels and differ only in the title.
        switch (rateState) {
            case RATE:
                textView.setText(R.string.rate_st_rate_app_title);
                yesButton.setText(R.string.rate_st_rate_feedback_btn_pos);
                noButton.setText(R.string.rate_st_rate_feedback_btn_neg);
                break;
            case FEEDBACK:
                textView.setText(R.string.rate_st_feedback_title);
                yesButton.setText(R.string.rate_st_rate_feedback_btn_pos);
                noButton.setText(R.string.rate_st_rate_feedback_btn_neg);
                break;
            case DEFAULT:
                textView.setText(R.string.rate_st_ready_title);
                yesButton.setText(R.string.rate_st_ready_btn_pos);
                noButton.setText(R.string.rate_st_ready_btn_neg);
                break;
        }
    }

    /**
     * For example, 5 tutorials with both headers give 5 + 1 + 1 + 1 = 8 rows.
     */
    @Override
    public int getItemCount() {
        // The extra item is the trailing "coming soon" placeholder
        return tutorials.size() + (showMoreApps ? 1 : 0) + (showRateCard ? 1 : 0) + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Traced: with both headers, positions 0 and 1 give types 0 then 1. With only the rate
        // card they give 1 then 2, and with only more apps they give 0 then 2. With neither, both
        // give 2. Every later position is a tutorial or the placeholder.
        if (position == 0) {
            return showMoreApps ? 0 : showRateCard ? 1 : 2;
        } else if (position == 1) {
            return showRateCard ? showMoreApps ? 1 : 2 : 2;
        } else {
            return 2;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The more-apps holder has nothing to bind.
        if (holder instanceof RateHolder) {
            final RateHolder rateHolder = (RateHolder) holder;
            bindRateTexts(rateHolder.text, rateHolder.yesButton, rateHolder.noButton);
        } else if (holder instanceof TutorialHolder) {
            final TutorialHolder tutorialHolder = (TutorialHolder) holder;
            // A data index equal to the list size marks the trailing placeholder. For example,
            // with both headers and 5 tutorials, position 7 maps to index 5.
            if (toDataIndex(position) < tutorials.size()) {
                tutorialHolder.name.setTextColor(tutorialHolder.itemView.getResources()
                                                                        .getColor(R.color.textColorPrimary));
                ImageTutorial itemImages = tutorials.get(toDataIndex(position));
                final String drawTitle = itemImages.getLocalizedTitle(locale);
                if (TextUtils.isEmpty(drawTitle)) {
                    ViewUtils.setVisibilityIfChanged(tutorialHolder.name, View.GONE);
                } else {
                    ViewUtils.setVisibilityIfChanged(tutorialHolder.name, View.VISIBLE);
                    tutorialHolder.name.setText(drawTitle);
                }
                // Locked tutorials show the ad icon, ad label and shadow. Unlocked ones hide the
                // icon and label but keep their space, while the shadow is taken out of the
                // layout.
                ViewUtils.setVisibilityIfChanged(tutorialHolder.adIcon, !itemImages.isEnabled()? View.VISIBLE : View.INVISIBLE);
                ViewUtils.setVisibilityIfChanged(tutorialHolder.adLabel, !itemImages.isEnabled()? View.VISIBLE : View.INVISIBLE);
                ViewUtils.setVisibilityIfChanged(tutorialHolder.shadow, !itemImages.isEnabled()? View.VISIBLE : View.GONE);
                tutorialHolder.info.setText(itemImages.getTitle());
                // The cover is loaded into an ImageLoadingTarget that is given the image, the
                // spinner and the error icon, and each load is logged through logListener.
                glideManager.loadString(itemImages.getCoverPath())
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .centerCrop()
                            .listener(logListener)
                            .into(new ImageLoadingTarget(tutorialHolder.image, tutorialHolder.loading,
                                                       tutorialHolder.errorIcon));
            } else {
                tutorialHolder.name.setTextColor(tutorialHolder.itemView.getResources()
                                                                        .getColor(R.color.hint));
                ViewUtils.setVisibilityIfChanged(tutorialHolder.adIcon, View.INVISIBLE);
                ViewUtils.setVisibilityIfChanged(tutorialHolder.adLabel, View.INVISIBLE);
                ViewUtils.setVisibilityIfChanged(tutorialHolder.shadow, View.GONE);
                // The placeholder reuses the tutorial layout, so every field the branch above may
                // have set is reset here, a cover load still pending included.
                glideManager.clear(tutorialHolder.image);
                ViewUtils.setVisibilityIfChanged(tutorialHolder.loading, View.INVISIBLE);
                tutorialHolder.image.setImageResource(R.drawable.ic_development);
                ViewUtils.setVisibilityIfChanged(tutorialHolder.name, View.VISIBLE);
                tutorialHolder.name.setText(R.string.coming_soon_drawings);
                tutorialHolder.info.setText(null);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The cases must match the numbers getItemViewType returns; any other type throws.
        switch (viewType) {
            case 0:
                return new MoreAppsHolder(inflater.inflate(R.layout.fragment_content_item_more_apps, parent, false));
            case 1:
                return new RateHolder(inflater.inflate(R.layout.fragment_content_item_rate, parent, false));
            case 2:
                return new TutorialHolder(inflater.inflate(R.layout.fragment_content_item_tutorial, parent, false));
            default:
                throw new RuntimeException("There is no holder that matches the view type: " + viewType);
        }
    }

    private enum RateState {
        DEFAULT, RATE, FEEDBACK
    }

    class MoreAppsHolder extends RecyclerView.ViewHolder {

        MoreAppsHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    class RateHolder extends RecyclerView.ViewHolder {

        TextView text;
        TextView yesButton;
        TextView noButton;

        RateHolder(@NonNull View itemView) {
            super(itemView);

            this.text = itemView.findViewById(R.id.tvText);

            yesButton = itemView.findViewById(R.id.btnRateYes);
            yesButton.setOnClickListener(this::onYesClick);

            noButton = itemView.findViewById(R.id.btnRateNo);
            noButton.setOnClickListener(this::onNoClick);
        }

        /**
         * From DEFAULT a yes moves to RATE and only swaps the texts in place. In RATE the card is
         * removed, the app is marked rated and the listener opens rating. FEEDBACK does the same,
         * except the listener opens feedback.
         */
        private void onYesClick(View v) {
            switch (rateState) {
                case RATE:
                    rateState = RateState.DEFAULT;
                    dismissRateCard();
                    AppPrefs.getInstance()
                            .markRated();
                    listener.onRateApp();
                    break;
                case FEEDBACK:
                    rateState = RateState.DEFAULT;
                    dismissRateCard();
                    AppPrefs.getInstance()
                            .markRated();
                    listener.onFeedback();
                    break;
                case DEFAULT:
                    rateState = RateState.RATE;
                    bindRateTexts(text, yesButton, noButton);
                    break;
            }
        }

        /**
         * From DEFAULT a no moves to FEEDBACK and swaps the texts. From RATE or FEEDBACK it
         * removes the card, counts a dismissal, stamps the prompt time and reports the cancel,
         * without marking the app as rated.
         */
        private void onNoClick(View v) {
            switch (rateState) {
                case RATE:
                case FEEDBACK:
                    rateState = RateState.DEFAULT;
                    dismissRateCard();
                    AppPrefs.getInstance()
                            .incrementDismissCount();
                    AppPrefs.getInstance()
                            .updateLastPromptTime();
                    listener.onCancelRate();
                    break;
                case DEFAULT:
                    rateState = RateState.FEEDBACK;
                    bindRateTexts(text, yesButton, noButton);
                    break;
            }
        }
    }

    class TutorialHolder extends RecyclerView.ViewHolder {

        TextView  name;
        TextView  info;
        ImageView image;
        ImageView adIcon;
        TextView  adLabel;
        View      shadow;
        SpinKitView   loading;
        ImageView errorIcon;

        TutorialHolder(@NonNull View itemView) {
            super(itemView);

            name = itemView.findViewById(R.id.tvName);

            adIcon = itemView.findViewById(R.id.ivAd);

            adLabel = itemView.findViewById(R.id.tvAd);

            shadow = itemView.findViewById(R.id.shadowView);

            info = itemView.findViewById(R.id.tvInfo);

            image = itemView.findViewById(R.id.ivContent);

            loading = itemView.findViewById(R.id.pbLoading);

            errorIcon = itemView.findViewById(R.id.ivError);

            itemView.setOnClickListener(this::onItemClick);
        }

        private void onItemClick(View v) {
            // The range check skips the headers, which map to negative indices, and the
            // placeholder, which maps to tutorials.size(). A holder with no adapter position also
            // maps below zero.
            final int dataIndex = toDataIndex(getAdapterPosition());
            if (dataIndex >= 0 && dataIndex < tutorials.size()) {
                listener.onTutorialClick(tutorials.get(dataIndex));
            }
        }
    }
}
