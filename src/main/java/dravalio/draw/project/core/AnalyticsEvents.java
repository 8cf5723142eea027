/*
 * Static wrappers that log fixed-name analytics events to a FirebaseAnalytics instance. Only app
 * selection and item selection attach a parameter Bundle; every other event passes a null bundle.
 */
package dravalio.draw.project.core;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class AnalyticsEvents {

    public static void logSelectApp(FirebaseAnalytics analytics, String packageName) {
        Bundle bundle = new Bundle();
        // Records which package the user chose under the package_name parameter.
        bundle.putString("package_name", packageName);
        analytics.logEvent("select_app", bundle);
    }

    public static void logSelectApps(FirebaseAnalytics analytics) {
        analytics.logEvent("select_apps", null);
    }

    public static void logSelectCancelRate(FirebaseAnalytics analytics) {
        analytics.logEvent("select_cancel_rate", null);
    }

    public static void logSelectFeedback(FirebaseAnalytics analytics) {
        analytics.logEvent("select_feedback", null);
    }

    public static void logSelectPolicy(FirebaseAnalytics analytics) {
        analytics.logEvent("select_policy", null);
    }

    public static void logSelectRate(FirebaseAnalytics analytics) {
        analytics.logEvent("select_rate", null);
    }

    public static void logSelectShare(FirebaseAnalytics analytics) {
        analytics.logEvent("select_share", null);
    }

    public static void logSelectItem(FirebaseAnalytics analytics, int id) {
        Bundle bundle = new Bundle();
        // The id is prefixed with T, so tutorial 5 is reported as list id T5 under the list name
        // tutorials.
        bundle.putString("item_list_id", "T" + id);
        bundle.putString("item_list_name", "tutorials");
        analytics.logEvent("select_item", bundle);
    }
}
