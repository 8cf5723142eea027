package dravalio.draw.project;

import dravalio.draw.weapons.csgo.R;

/**
 * The app's styleable attribute arrays.
 */
public final class Styleable {

    /**
     * Index 0 is showIcon.
     */
    public static final int[] AdAppsHorizontalLayout = R.styleable.AdAppsHorizontalLayout;
}
