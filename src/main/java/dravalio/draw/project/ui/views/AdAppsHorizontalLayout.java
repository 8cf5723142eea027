/*
 * Custom layout that fills up to eleven image views with promotional app icons and opens each
 * app's store page on tap. An AdAppsPicker chooses the apps once at construction. The view with id
 * "ad" plus i+1 shows and opens picker entry i, so view order and array order must match. A
 * showIcon attribute set to false hides the icon and centers the text.
 */
package dravalio.draw.project.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.Locale;

import dravalio.draw.project.App;
import dravalio.draw.project.actions.AppActions;
import dravalio.draw.project.actions.ViewUtils;
import dravalio.draw.project.core.AnalyticsEvents;
import dravalio.draw.project.logging.GlideLogListener;
import dravalio.draw.project.tutorial.AdImage;
import dravalio.draw.project.utils.glide.GlideRequests;
import dravalio.draw.weapons.csgo.R;

public class AdAppsHorizontalLayout extends ConstraintLayout {

    private AdAppsPicker picker;
    private boolean showIcon = true;

    public AdAppsHorizontalLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // The current package is passed so the app never promotes itself.
        picker = new AdAppsPicker(context.getPackageName());
        View.inflate(context, R.layout.view_ad_apps_horizontal, this);
        if (attrs != null) {
            // showIcon defaults to true when unset.
            final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AdAppsHorizontalLayout);
            showIcon = a.getBoolean(R.styleable.AdAppsHorizontalLayout_showIcon, true);
            a.recycle();
        }
        final ImageView icon = findViewById(R.id.icon);
        final TextView text = findViewById(R.id.text);
        if (!showIcon) {
            ViewUtils.setVisibilityIfChanged(icon, View.GONE);
            ViewUtils.setVisibilityIfChanged(text, View.VISIBLE);
            text.setGravity(Gravity.CENTER);
            text.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
        }
        // The slots ad1..ad11 are looked up by resource name because their ids form a numbered
        // series.
        final ImageView adImageViews[] = new ImageView[11]; // 11 is the max flows
        for (int i = 0; i < adImageViews.length; i++) {
            // getIdentifier returns 0 when no such name exists, and the loop ends at the first
            // missing view. Slots must therefore be contiguous from ad1, though fewer than eleven
            // are allowed.
            adImageViews[i] = findViewById(getResources().getIdentifier("ad" + (i + 1), "id", context.getPackageName()));
            if (adImageViews[i] != null) {
                final int index = i;
                // The index is copied into a final local so each lambda captures its own slot
                // number.
                adImageViews[index].setOnClickListener(view -> onAppClick(index, view));
                // Uses a transparent placeholder and a crossfade. cloneBuilder makes a copy before
                // the logging listener is added, and addRequestListener appends that listener
                // instead of replacing any others.
                GlideRequests.withView(this).loadString(picker.getApps()[index].getImageUrl())
                        .placeholder(android.R.color.transparent)
                        .setTransitionOptions(DrawableTransitionOptions.withCrossFade())
                        .cloneBuilder()
                        .addRequestListener(new GlideLogListener<>(getClass().getSimpleName()))
                        .into(adImageViews[index]);
            } else {
                break;
            }
        }
    }

    private void onAppClick(int index, View view) {
        openApp(picker.getApps()[index]);
    }

    private void openApp(AdImage image) {
        // Logs the selection under the package name, then opens the store URL built from that same
        // name.
        AnalyticsEvents.logSelectApp(((App) getContext().getApplicationContext()).getAnalytics(), image.getName());
        AppActions.openLink(getContext(), String.format(Locale.US, "https://play.google.com/store/apps/details?id=%s", image.getName()));
    }

}
