/*
 * Chooses eleven distinct app package names for promotional slots, always leaving out the current
 * app. One fixed package is put in slot 0 unless it is the current app; every other slot is drawn
 * at random without repetition.
 */
package dravalio.draw.project.ui.views;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import dravalio.draw.project.tutorial.AdImage;

class AdAppsPicker {

    /**
     * Fixed at eleven entries, filled once in the constructor; getApps returns this same array
     * each time.
     */
    private final AdImage apps[];

    AdAppsPicker(String currentPackage) {
        List<String> bundleNames = new ArrayList<String>() {{
            add("how.draw.animalfacesforkids");
            add("how.draw.animalsforkids");
            add("how.draw.cutefood");
            add("dravalio.draw.dinosaurs.kids");
            add("how.draw.dinosaurs");
            add("how.draw.zodiac");
            add("dravalio.draw.animals");
            add("dravalio.draw.emoji");
            add("dravalio.draw.kawaii.guys");
            add("dravalio.draw.rockets");
            add("dravalio.draw.weapons");
            add("dravalio.draw.weapons.csgo");
            add("dravalio.draw.weapons.gta5.hud");
            add("dravalio.draw.weapons.wow.classic");
            add("dravalio.draw.wow.daggers");
            add("dravalio.draw.pixel.weapons");
            add("ange.apps.origami.dinosaurs");
        }};
        // Removes the first match, or nothing if the current package is not listed, which leaves
        // 17 candidates instead of 16.
        bundleNames.remove(currentPackage);
        // the pixel weapons app goes first, unless it is the current app
        final String exceptionPackage = "dravalio.draw.pixel.weapons".equals(currentPackage) ? null : "dravalio.draw.pixel.weapons";
        // add random apps
        final Random random = new Random();
        apps = new AdImage[11]; // 11 is the max flows
        for (int i = 0; i < apps.length; i++) {
            int index;
            // exceptionPackage is null when it is the current app, so isEmpty is true and slot 0
            // is drawn at random too.
            if (i == 0 && !TextUtils.isEmpty(exceptionPackage)) { // promote exception apps
                index = bundleNames.indexOf(exceptionPackage);
            } else {
                // The list shrinks by one on each pass, so it must start with at least eleven
                // candidates or nextInt receives 0 and throws. With 16 candidates, the last draw
                // picks among 6.
                index = random.nextInt(bundleNames.size());
            }
            // remove returns the removed name, so no package can appear twice.
            apps[i] = new AdImage(bundleNames.remove(index));
        }
    }

    public AdImage[] getApps() {
        return apps;
    }

}
