/*
 * Reads the setting_image_reverting boolean resource once at construction and exposes it
 * read-only, so picking up a changed value needs a new instance.
 */
package dravalio.draw.project.ui.activity;

import android.content.res.Resources;

import dravalio.draw.weapons.csgo.R;

public class ImageRevertSetting {

    private final boolean imageReverting;

    public ImageRevertSetting(Resources resources) {
        this.imageReverting = resources.getBoolean(R.bool.setting_image_reverting);
    }

    public boolean isImageReverting() {
        return imageReverting;
    }

}
