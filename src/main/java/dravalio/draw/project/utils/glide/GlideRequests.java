/*
 * Static entry points that return Glide's request manager for a view or fragment, cast to
 * GlideRequestManager; the cast throws ClassCastException unless Glide is set up to create that
 * class.
 */
package dravalio.draw.project.utils.glide;

import android.view.View;

import androidx.fragment.app.Fragment;

public final class GlideRequests {

    public static GlideRequestManager withView(View view) {
        return (GlideRequestManager) com.bumptech.glide.Glide.with(view);
    }

    public static GlideRequestManager withFragment(Fragment fragment) {
        return (GlideRequestManager) com.bumptech.glide.Glide.with(fragment);
    }

}
