/*
 * RequestManager subclass that makes every builder it creates a GlideRequestBuilder and every
 * option set it keeps a GlideRequestOptions. as creates the custom builder, and the parent's
 * asBitmap, asDrawable and load go through as, so the casts below hold.
 */
package dravalio.draw.project.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

public class GlideRequestManager extends RequestManager {

    public GlideRequestManager(com.bumptech.glide.Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public GlideRequestBuilder<Bitmap> asBitmap() {
        return (GlideRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    public GlideRequestBuilder<Drawable> asDrawable() {
        return (GlideRequestBuilder<Drawable>) super.asDrawable();
    }

    /**
     * Typed wrappers around the parent's load that return the custom builder.
     */
    public GlideRequestBuilder<Drawable> loadObject(@Nullable Object object) {
        return (GlideRequestBuilder<Drawable>) super.load(object);
    }

    public GlideRequestBuilder<Drawable> loadString(@Nullable String string) {
        return (GlideRequestBuilder<Drawable>) super.load(string);
    }

    @Override
    protected void setRequestOptions(@NonNull com.bumptech.glide.request.RequestOptions options) {
        // Plain options are copied into a GlideRequestOptions so later casts to that type succeed.
        if (options instanceof GlideRequestOptions) {
            super.setRequestOptions(options);
        } else {
            super.setRequestOptions(new GlideRequestOptions().apply(options));
        }
    }

    @NonNull
    @CheckResult
    @Override
    public <ResourceType> GlideRequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // Uses the glide and context fields inherited from RequestManager.
        return new GlideRequestBuilder<>(glide, this, resourceClass, context);
    }
}
