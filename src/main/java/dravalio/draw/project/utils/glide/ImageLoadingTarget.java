/*
 * Glide target that draws into an ImageView and, as the load progresses, shows a loading indicator
 * or an error view.
 */
package dravalio.draw.project.utils.glide;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dravalio.draw.project.actions.ViewUtils;

public class ImageLoadingTarget extends com.bumptech.glide.request.target.ImageViewTarget<Drawable> {

    private final View loadingView;
    private final View errorView;

    public ImageLoadingTarget(ImageView imageView, View loadingView, View errorView) {
        super(imageView);
        this.loadingView = loadingView;
        this.errorView = errorView;
    }

    /**
     * State 0 hides both views, 1 shows only the loading view and 2 shows only the error view.
     * INVISIBLE keeps their layout space.
     */
    private void updateState(int state) {
        ViewUtils.setVisibilityIfChanged(loadingView, (state == 1) ? View.VISIBLE : View.INVISIBLE);
        ViewUtils.setVisibilityIfChanged(errorView, (state == 2) ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        // The super call runs first so the error drawable is in place before the error view
        // appears.
        super.onLoadFailed(errorDrawable);
        updateState(2);
    }

    @Override
    public void onLoadStarted(@Nullable Drawable placeholder) {
        super.onLoadStarted(placeholder);
        updateState(1);
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
        super.onResourceReady(resource, transition);
        updateState(0);
    }

    @Override
    protected void setResource(@Nullable Drawable drawable) {
        // Puts the drawable straight into the ImageView; null clears it.
        setDrawable(drawable);
    }
}
