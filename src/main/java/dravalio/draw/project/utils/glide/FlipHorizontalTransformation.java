/*
 * Glide bitmap transformation that mirrors an image from left to right. Its cache key, equality
 * and hash are constant, so every instance counts as the same transformation for caching.
 */
package dravalio.draw.project.utils.glide;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import androidx.annotation.NonNull;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public class FlipHorizontalTransformation extends com.bumptech.glide.load.resource.bitmap.BitmapTransformation {

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // A fixed string; changing it makes earlier disk-cache entries for flipped images stop
        // matching.
        messageDigest.update("dravalio.draw.direct.transformation.FlipHorizontalTransformation".getBytes(Charset.forName("UTF-8")));
    }

    @Override
    protected Bitmap transform(@NonNull com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Matrix matrix = new Matrix();
        // Scaling x by -1 mirrors the image. createBitmap returns a copy of the source's size, and
        // outWidth and outHeight are ignored.
        matrix.preScale(-1.0f, 1.0f);
        return Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), toTransform.getHeight(), matrix, false);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FlipHorizontalTransformation;
    }

    @Override
    public int hashCode() {
        // A constant kept consistent with equals, which treats all instances as equal.
        return -713638548;
    }
}
