/*
 * Holds an ad image name and maps it to a PNG in the ads asset folder; for example, the name promo
 * resolves to promo.png there.
 */
package dravalio.draw.project.tutorial;

import java.util.Locale;

public class AdImage {

    private final String name;

    public AdImage(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return String.format(Locale.US, "file:///android_asset/ads/%s.png", name);
    }

    public String getName() {
        return name;
    }

}
