/*
 * Sets Glide's app-wide default request options: disk caching for all data, memory cache skipped,
 * RGB_565 decoding preferred, and white for both the placeholder and the error drawable.
 */
package dravalio.draw.project.utils.glide;

import android.content.Context;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class NoCacheGlideModule extends com.bumptech.glide.module.AppGlideModule {

    @Override
    public void applyOptions(Context context, com.bumptech.glide.GlideBuilder builder) {
        // Options set on a single request override these defaults. With skipMemoryCache set, each
        // load is served from disk or the source rather than from memory.
        builder.setDefaultRequestOptions(new com.bumptech.glide.request.RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(true)
                .format(com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565)
                .placeholder(android.R.color.white)
                .error(android.R.color.white)
        );
    }

}
