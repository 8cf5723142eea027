package dravalio.draw.project.utils.glide;

import android.graphics.Bitmap;

import com.bumptech.glide.g_2;
import com.bumptech.glide.load.engine.j;
import com.bumptech.glide.load.h;
import com.bumptech.glide.load.m;
import com.bumptech.glide.load.resource.bitmap.k;

/**
 * Overrides only narrow the return type so chained calls keep this class; each just delegates.
 */
@SuppressWarnings("unused")
public final class GlideRequestOptions extends com.bumptech.glide.q.f_2 implements Cloneable {
    @Override
    public GlideRequestOptions T() {
        // Unlike the others this returns this instead of the superclass result, so the call
        // changes this instance.
        super.T();
        return this;
    }

    @Override
    public GlideRequestOptions U() {
        return (GlideRequestOptions) super.U();
    }

    @Override
    public GlideRequestOptions V() {
        return (GlideRequestOptions) super.V();
    }

    @Override
    public GlideRequestOptions W() {
        return (GlideRequestOptions) super.W();
    }

    @Override
    public GlideRequestOptions Z(int overrideWidth, int overrideHeight) {
        return (GlideRequestOptions) super.Z(overrideWidth, overrideHeight);
    }

    @Override
    public GlideRequestOptions a0(int resourceId) {
        return (GlideRequestOptions) super.a0(resourceId);
    }

    @Override
    public GlideRequestOptions b0(g_2 priority) {
        return (GlideRequestOptions) super.b0(priority);
    }

    @Override
    public <Y> GlideRequestOptions g0(h<Y> option, Y value) {
        return (GlideRequestOptions) super.g0(option, value);
    }

    @Override
    public GlideRequestOptions h0(com.bumptech.glide.load.f_2 signature) {
        return (GlideRequestOptions) super.h0(signature);
    }

    @Override
    public GlideRequestOptions i0(float sizeMultiplier) {
        return (GlideRequestOptions) super.i0(sizeMultiplier);
    }

    @Override
    public GlideRequestOptions j0(boolean skipMemoryCache) {
        return (GlideRequestOptions) super.j0(skipMemoryCache);
    }

    @Override
    public GlideRequestOptions k0(m<Bitmap> transformation) {
        return (GlideRequestOptions) super.k0(transformation);
    }

    @Override
    public GlideRequestOptions o0(boolean isTransformationAllowed) {
        return (GlideRequestOptions) super.o0(isTransformationAllowed);
    }

    @Override
    public GlideRequestOptions a(com.bumptech.glide.q.a<?> other) {
        return (GlideRequestOptions) super.a(other);
    }

    @Override
    public GlideRequestOptions b() {
        return (GlideRequestOptions) super.b();
    }

    @Override
    public GlideRequestOptions clone() {
        return (GlideRequestOptions) super.clone();
    }

    @Override
    public GlideRequestOptions e(Class<?> decodeClass) {
        return (GlideRequestOptions) super.e(decodeClass);
    }

    @Override
    public GlideRequestOptions f(j diskCacheStrategy) {
        return (GlideRequestOptions) super.f(diskCacheStrategy);
    }

    @Override
    public GlideRequestOptions g(k downsampleStrategy) {
        return (GlideRequestOptions) super.g(downsampleStrategy);
    }

    @Override
    public GlideRequestOptions h(int resourceId) {
        return (GlideRequestOptions) super.h(resourceId);
    }

    @Override
    public GlideRequestOptions i(com.bumptech.glide.load.b decodeFormat) {
        return (GlideRequestOptions) super.i(decodeFormat);
    }
}
