/*
 * Static helpers that start external activities for feedback, link viewing and sharing, and wrap
 * Navigation component calls. The navigation helpers look up the controller from the given
 * fragment on every call, so that fragment must sit inside a NavHostFragment hierarchy.
 */
package dravalio.draw.project.actions;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;

import dravalio.draw.weapons.csgo.R;

public final class AppActions {

    /**
     * Builds an ACTION_SEND intent with a fixed recipient and a subject that contains the app's
     * package name. The user then picks a handler through a chooser titled with the feedback
     * string.
     */
    public static void sendFeedback(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/email")
                .putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"})
                .putExtra(Intent.EXTRA_SUBJECT, "Feedback(" + context.getPackageName() + ")");
        context.startActivity(
                Intent.createChooser(intent, context.getResources().getString(R.string.feedback)));
    }

    /**
     * Opens the link in an activity that handles ACTION_VIEW for the parsed URI. If no such
     * activity exists, the ActivityNotFoundException is caught and the call does nothing.
     */
    public static void openLink(Context context, String link) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } catch (ActivityNotFoundException anfe) {
        }
    }

    /**
     * Выполняет переход по экрану, если пользователь находится в фрагменте с destinationId.
     */
    public static void navigateIfCurrent(Fragment fragment, @IdRes int destinationId,
                                         @IdRes int resId, @Nullable Bundle args) {
        NavController controller = NavHostFragment.findNavController(fragment);
        NavDestination currentDestination = controller.getCurrentDestination();
        // Navigating only when the current destination matches means a repeated trigger does
        // nothing once the controller has moved on. Without the check, the action would be
        // resolved against the wrong destination.
        if (currentDestination != null && currentDestination.getId() == destinationId) {
            controller.navigate(resId, args);
        }
    }

    /**
     * Переход назад.
     */
    public static void navigateUp(Fragment fragment) {
        NavController controller = NavHostFragment.findNavController(fragment);
        controller.navigateUp();
    }

    public static void shareApp(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, context.getResources().getString(R.string.app_link));
        context.startActivity(Intent.createChooser(intent, context.getResources().getString(R.string.share)));
    }
}
