/*
 * Shows a tutorial's images one step at a time in full screen. The image list arrives as a
 * required parcelable argument. A StepStatusManager owns the step position, the mirror flag and
 * whether the controls are visible. Button and image taps are passed to the manager, which calls
 * back into onStepChanged or onVisibilityChanged to reload the image and refresh the controls. The
 * manager's state travels through the instance-state bundle, so a recreated fragment resumes at
 * the same step, and the screen is kept on between onStart and onStop.
 */
package dravalio.draw.project.ui.fragments.detail;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import java.util.Objects;

import dravalio.draw.project.actions.AppActions;
import dravalio.draw.project.actions.ViewUtils;
import dravalio.draw.project.fragment.BaseFragment;
import dravalio.draw.project.core.ImageLoader;
import dravalio.draw.project.data.AppPrefs;
import dravalio.draw.project.tutorial.ImageTutorial;
import dravalio.draw.weapons.csgo.R;

public final class DetailFragment extends BaseFragment implements View.OnClickListener, StepStatusManager.StepListener {

    private ImageView imageView;
    private ImageView errorView;
    private ProgressBar loadingView;
    private TextView stepsText;
    private ImageView backButton;
    private ImageView revertButton;
    private ImageView prevButton;
    private ImageView nextButton;
    private ViewGroup adLayout;

    /**
     * Created in onViewCreated and from then on the only holder of step position, mirroring and
     * control visibility; every UI refresh reads from it or from its callbacks.
     */
    private StepStatusManager statusManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        imageView = findView(R.id.imageView);
        loadingView = findView(R.id.loadingView);
        errorView = findView(R.id.imgError);
        stepsText = findView(R.id.txtSteps);
        backButton = findView(R.id.btnBack);
        revertButton = findView(R.id.btnRevert);
        prevButton = findView(R.id.btnPrevImage);
        nextButton = findView(R.id.btnNextImage);
        adLayout = findView(R.id.adAppLayout);
        // requireNonNull throws when the argument is absent, so the fragment cannot open without
        // an image list.
        final ImageTutorial images = Objects.requireNonNull(requireArguments().getParcelable("state_key_images"));
        // Null on first creation, which makes the manager start at step 0, not mirrored, with
        // controls visible.
        final Bundle statusManagerState = savedInstanceState != null ? savedInstanceState.getBundle("step_status_manager") : null;
        statusManager = new StepStatusManager(images, statusManagerState, this);
        // INVISIBLE keeps the button's space in the layout. updateNavigation changes only alpha,
        // so it never makes a disabled revert button show up again.
        ViewUtils.setVisibilityIfChanged(revertButton, (getHostActivity().getSettings().isImageReverting()) ? View.VISIBLE : View.INVISIBLE);
        backButton.setOnClickListener(this);
        revertButton.setOnClickListener(this);
        prevButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        imageView.setOnClickListener(this);
        // The first draw is not animated. The steps text is 1-based, so position 0 of 5 shows as
        // step 1 of 5.
        updateNavigation(statusManager.isVisible(), statusManager.getPosition(), statusManager.getCount(), false);
        StepsTextHelper.setSteps(stepsText, statusManager.getPosition() + 1, statusManager.getCount());
        loadImage(statusManager.getCurrentImage(), statusManager.isReversed());
        // The flag is set only by the OK button, so a dialog dismissed in any other way appears
        // again the next time the view is created.
        if (!AppPrefs.getInstance().isVisibilityHintShown()) {
            final Context context = requireContext();
            final AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(R.string.d_visibility_title);
            builder.setMessage(R.string.d_visibility_message);
            builder.setIcon(R.drawable.ic_visibility_off_24dp);
            builder.setPositiveButton(android.R.string.ok, (dialog, which) -> AppPrefs.getInstance().setVisibilityHintShown(true));
            builder.create().show();
        }
        // Runs only on a fresh creation, not on a restore after rotation, and only once the stored
        // open count has reached 2.
        if (savedInstanceState == null && AppPrefs.getInstance().getOpenCount() >= 2) {
            getHostActivity().getAdManager().showInterstitial();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBundle("step_status_manager", statusManager.saveState());
    }

    @Override
    public void onStart() {
        super.onStart();
        getHostActivity().keepScreenOn();
    }

    @Override
    public void onStop() {
        super.onStop();
        getHostActivity().allowScreenOff();
    }

    @Override
    public void onStepChanged(Object imagePath, boolean reversed, boolean currentVisible, int position, int count) {
        StepsTextHelper.setSteps(stepsText, position + 1, count);
        loadImage(imagePath, reversed);
        // When the controls are hidden, only the ad layout is forced gone and the control alphas
        // stay as they are.
        if (currentVisible) {
            updateNavigation(true, position, count, true);
        } else { // hide ad layout
            ViewUtils.setVisibilityIfChanged(adLayout, View.GONE);
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible, int position, int count) {
        updateNavigation(visible, position, count, true);
    }

    /**
     * A tap on the image itself toggles the controls; the back button leaves the screen.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnBack) {
            AppActions.navigateUp(this);
        } else if (v.getId() == R.id.btnRevert) {
            statusManager.toggleReversed();
        } else if (v.getId() == R.id.btnPrevImage) {
            statusManager.previous();
        } else if (v.getId() == R.id.btnNextImage) {
            statusManager.next();
        } else if (v.getId() == R.id.imageView) {
            statusManager.toggleVisible();
        }
    }

    private void loadImage(Object imagePath, boolean reverse) {
        ImageLoader.getInstance().with(this, imagePath, reverse).load(imageView, loadingView, errorView);
    }

    /**
     * Fades the controls in or out. Previous is faded at the first step and next at the last. The
     * ad layout shows only on the last step while the controls are visible. For example, with
     * count 5 and position 4, next is faded and the ads show.
     */
    private void updateNavigation(boolean visible, int position, int count, boolean animate) {
        ViewUtils.setViewAlpha(stepsText, visible, animate);
        ViewUtils.setViewAlpha(backButton, visible, animate);
        ViewUtils.setViewAlpha(revertButton, visible, animate);
        ViewUtils.setViewAlpha(prevButton, visible && position != 0, animate);
        ViewUtils.setViewAlpha(nextButton, visible && position != count - 1, animate);
        if (visible && position == count - 1) {
            ViewUtils.setVisibilityIfChanged(adLayout, View.VISIBLE);
        } else {
            ViewUtils.setVisibilityIfChanged(adLayout, View.GONE);
        }
    }
}
