package dravalio.draw.project.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.j;
import com.bumptech.glide.n.h;
import com.bumptech.glide.n.m;

/**
 * Hands out GlideRequestBuilder instances so the app's typed chains work on every request.
 */
public class GlideRequestManager extends j {

    public GlideRequestManager(com.bumptech.glide.c glide, h lifecycle, m treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public GlideRequestBuilder<Bitmap> e() {
        return (GlideRequestBuilder<Bitmap>) super.e();
    }

    @Override
    public GlideRequestBuilder<Drawable> k() {
        return (GlideRequestBuilder<Drawable>) super.k();
    }

    public GlideRequestBuilder<Drawable> loadObject(@Nullable Object object) {
        return (GlideRequestBuilder<Drawable>) super.p(object);
    }

    public GlideRequestBuilder<Drawable> loadString(@Nullable String string) {
        return (GlideRequestBuilder<Drawable>) super.q(string);
    }

    @Override
    protected void v(@NonNull com.bumptech.glide.q.f_2 options) {
        // Default options are always stored as GlideRequestOptions; other option objects are
        // copied into a new one.
        if (options instanceof GlideRequestOptions) {
            super.v(options);
        } else {
            super.v(new GlideRequestOptions().a(options));
        }
    }

    @NonNull
    @CheckResult
    @Override
    public <ResourceType> GlideRequestBuilder<ResourceType> b(@NonNull Class<ResourceType> resourceClass) {
        return new GlideRequestBuilder<>(b, this, resourceClass, c);
    }
}
