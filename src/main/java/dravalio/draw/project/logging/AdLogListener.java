/*
 * Ad listener that turns a failed ad load into a debug log line. The line is prefixed with the tag
 * and shows the error code's constant name followed by the error message.
 */
package dravalio.draw.project.logging;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public class AdLogListener extends AdListener {

    private final String tag;

    public AdLogListener(String tag) {
        this.tag = tag;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        String errorName;
        // Codes other than the four listed are reported as ERROR_UNKNOWN, and the raw message
        // still follows. For example, a no-fill failure logs (ERROR_CODE_NO_FILL) followed by the
        // ad SDK's text.
        switch (error.getCode()) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                errorName = "ERROR_CODE_INTERNAL_ERROR";
                break;
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                errorName = "ERROR_CODE_INVALID_REQUEST";
                break;
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                errorName = "ERROR_CODE_NETWORK_ERROR";
                break;
            case AdRequest.ERROR_CODE_NO_FILL:
                errorName = "ERROR_CODE_NO_FILL";
                break;
            default:
                errorName = "ERROR_UNKNOWN";
        }
        Log.logDebug(
                tag + " onAdFailedToLoad",
                "(" + errorName + ") " + error.getMessage()
        );
    }
}
