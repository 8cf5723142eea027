/*
 * Glide request listener that reports load failures to Log.logError under the given tag and
 * otherwise leaves Glide's handling unchanged.
 */
package dravalio.draw.project.logging;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class GlideLogListener<R> implements RequestListener<R> {

    private final String tag;

    public GlideLogListener(String tag) {
        this.tag = tag;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<R> target, boolean isFirstResource) {
        Log.logError(
                tag,
                "onLoadFailed",
                e != null ? e : new RuntimeException(tag + " onLoadFailed")
        );
        // Returning false lets Glide still notify the target of the failure.
        return false;
    }

    @Override
    public boolean onResourceReady(R resource, Object model, Target<R> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
