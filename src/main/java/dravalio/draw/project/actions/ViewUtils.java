/*
 * Small view helpers that skip work when it would have no effect: alpha changes apply only to
 * visible views, and visibility is set only when it differs.
 */
package dravalio.draw.project.actions;

import android.view.View;

public final class ViewUtils {

    public static void setViewAlpha(View view, boolean available, boolean anim) {
        if (view.getVisibility() == View.VISIBLE) {
            float alpha = available ? 1.0f : 0.0f;
            if (anim) {
                view.animate().alpha(alpha).setDuration(300L).start();
            } else {
                view.setAlpha(alpha);
            }
        }
    }

    public static void setVisibilityIfChanged(View view, int visibility) {
        if (view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }
}
