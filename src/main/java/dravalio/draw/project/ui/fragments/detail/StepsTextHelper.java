/*
 * Writes a tutorial's current step and step count into a TextView.
 */
package dravalio.draw.project.ui.fragments.detail;

import android.widget.TextView;

import java.util.Locale;

public final class StepsTextHelper {

    /**
     * Shows "step/count", e.g. "3/5".
     */
    public static void setSteps(TextView textView, int step, int count) {
        // Locale.US keeps ASCII digits whatever the default locale is.
        textView.setText(String.format(Locale.US, "%d/%d", step, count));
    }
}
