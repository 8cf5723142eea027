// Stand-in for the SpinKit library's SpinKitView (com.github.ybq:Android-SpinKit), written for
// this project from its callers, not the library's code.
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** A plain indeterminate ProgressBar. */
public class SpinKitView extends ProgressBar {

    public SpinKitView(Context context) {
        this(context, null);
    }

    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
