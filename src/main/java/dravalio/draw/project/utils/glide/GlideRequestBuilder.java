package dravalio.draw.project.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.g_2;
import com.bumptech.glide.i;
import com.bumptech.glide.j;
import com.bumptech.glide.load.h;
import com.bumptech.glide.load.m;
import com.bumptech.glide.load.resource.bitmap.k;

/**
 * Typed wrapper so chained calls return GlideRequestBuilder; every override defers to the
 * superclass.
 */
public class GlideRequestBuilder<TranscodeType> extends i<TranscodeType> implements Cloneable {

    GlideRequestBuilder(com.bumptech.glide.c glide, j requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> p0(com.bumptech.glide.q.e_2<TranscodeType> requestListener) {
        // Returns this rather than the superclass result, so the listener is set on this builder.
        super.p0(requestListener);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a(com.bumptech.glide.q.a<?> other) {
        return (GlideRequestBuilder<TranscodeType>) super.a(other);
    }

    public GlideRequestBuilder<TranscodeType> cloneBuilder() {
        // Copies the builder, so later setters in a chain do not change the original.
        return (GlideRequestBuilder<TranscodeType>) super.c();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> e(Class<?> decodeClass) {
        return (GlideRequestBuilder<TranscodeType>) super.e(decodeClass);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> f(com.bumptech.glide.load.engine.j diskCacheStrategy) {
        return (GlideRequestBuilder<TranscodeType>) super.f(diskCacheStrategy);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> g(k downsampleStrategy) {
        return (GlideRequestBuilder<TranscodeType>) super.g(downsampleStrategy);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> h(int resourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.h(resourceId);
    }

    @SuppressWarnings("unused")
    public GlideRequestBuilder<TranscodeType> addRequestListener(com.bumptech.glide.q.e_2<TranscodeType> listener) {
        return (GlideRequestBuilder<TranscodeType>) super.C0(listener);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> D0(Object model) {
        super.D0(model);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> E0(String string) {
        super.E0(string);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> U() {
        return (GlideRequestBuilder<TranscodeType>) super.U();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> V() {
        return (GlideRequestBuilder<TranscodeType>) super.V();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> W() {
        return (GlideRequestBuilder<TranscodeType>) super.W();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> Z(int overrideWidth, int overrideHeight) {
        return (GlideRequestBuilder<TranscodeType>) super.Z(overrideWidth, overrideHeight);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a0(int resourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.a0(resourceId);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> b0(g_2 priority) {
        return (GlideRequestBuilder<TranscodeType>) super.b0(priority);
    }

    @Override
    public <Y> GlideRequestBuilder<TranscodeType> g0(h<Y> option, Y value) {
        return (GlideRequestBuilder<TranscodeType>) super.g0(option, value);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> h0(com.bumptech.glide.load.f_2 signature) {
        return (GlideRequestBuilder<TranscodeType>) super.h0(signature);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> i0(float sizeMultiplier) {
        return (GlideRequestBuilder<TranscodeType>) super.i0(sizeMultiplier);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> j0(boolean skipMemoryCache) {
        return (GlideRequestBuilder<TranscodeType>) super.j0(skipMemoryCache);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> k0(m<Bitmap> transformation) {
        return (GlideRequestBuilder<TranscodeType>) super.k0(transformation);
    }

    @SuppressWarnings("UnusedReturnValue")
    public GlideRequestBuilder<TranscodeType> setTransitionOptions(com.bumptech.glide.k<?, ? super TranscodeType> transitionOptions) {
        // The result of H0 is discarded and this is returned, which assumes H0 changes this
        // builder.
        super.H0(transitionOptions);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> o0(boolean isTransformationAllowed) {
        return (GlideRequestBuilder<TranscodeType>) super.o0(isTransformationAllowed);
    }
}
