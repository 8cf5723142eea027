package dravalio.draw.project.utils.glide;

import android.content.Context;

import com.bumptech.glide.load.engine.j;

/**
 * Applies default options to every request: white placeholder and error color, RGB_565 decoding,
 * and memory cache skipped.
 */
public class NoCacheGlideModule extends com.bumptech.glide.o.a {

    @Override
    public void b(Context context, com.bumptech.glide.d_2 builder) {
        builder.c((com.bumptech.glide.q.f_2) new com.bumptech.glide.q.f_2()
                .f(j.a_4)
                .j0(true)
                .i(com.bumptech.glide.load.b.PREFER_RGB_565)
                .a0(android.R.color.white)
                .h(android.R.color.white)
        );
    }

}
