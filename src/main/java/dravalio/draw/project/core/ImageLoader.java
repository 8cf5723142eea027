/*
 * Lazily created singleton that builds a Glide drawable request in with() and runs it in load(),
 * so the two calls must come in that order for each image. with() keeps the request in a field and
 * applies fit-center scaling, an optional horizontal flip and a cross-fade. load() attaches a
 * logging listener, sends the result to a target that drives the progress and error views, and
 * then clears the field.
 */
package dravalio.draw.project.core;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import dravalio.draw.project.logging.GlideLogListener;
import dravalio.draw.project.utils.glide.FlipHorizontalTransformation;
import dravalio.draw.project.utils.glide.GlideRequestBuilder;
import dravalio.draw.project.utils.glide.GlideRequests;
import dravalio.draw.project.utils.glide.ImageLoadingTarget;

public class ImageLoader extends AnalyticsBase {

    private static ImageLoader instance;

    private GlideRequestBuilder<Drawable> request;

    private ImageLoader() {
    }

    public static ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    @SuppressWarnings("ConstantConditions")
    public void load(ImageView view, ProgressBar progressBar, ImageView errorImage) {
        request.addRequestListener(new GlideLogListener<>(ImageLoader.class.getSimpleName()))
                .into(new ImageLoadingTarget(view, progressBar, errorImage));
        // Clearing the field drops the fragment-bound request, so every load must be preceded by
        // its own with() call.
        request = null;
    }

    public ImageLoader with(Fragment fragment, Object model, boolean flipped) {
        request = GlideRequests.withFragment(fragment)
                .loadObject(model)
                .transform(flipped ? new MultiTransformation<>(
                        new FlipHorizontalTransformation(), new FitCenter())
                        : new FitCenter())
                .setTransitionOptions(DrawableTransitionOptions.withCrossFade());
        return this;
    }
}
