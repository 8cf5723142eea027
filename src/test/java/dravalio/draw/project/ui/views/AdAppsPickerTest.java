/*
 * Runs AdAppsPicker 50 times for each running package. Every pick must hold 11 distinct apps and
 * leave out the running app. The first-listed names are collected.
 */
package dravalio.draw.project.ui.views;

import static org.junit.Assert.*;

import dravalio.draw.project.tutorial.AdImage;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdAppsPickerTest {

    private static final String PIXEL = "dravalio.draw.pixel.weapons";

    /** Checks 50 picks for the running app; returns the apps seen first. */
    private static Set<String> firsts(String running) {
        Set<String> firsts = new HashSet<>();
        for (int i = 0; i < 50; i++) {
            AdImage[] apps = new AdAppsPicker(running).getApps();
            Set<String> names = new HashSet<>();
            for (AdImage app : apps) names.add(app.getName());
            // Duplicate names would shrink the set below 11.
            assertEquals(11, names.size());
            assertFalse(names.contains(running));
            firsts.add(apps[0].getName());
        }
        return firsts;
    }

    @Test
    public void pixelWeaponsComesFirstUnlessItIsTheRunningApp() {
        // Across all 50 picks, only the pixel-weapons app is ever first.
        assertEquals("[" + PIXEL + "]", firsts("dravalio.draw.weapons.csgo").toString());
        // When it is the running app, it is left out, so it can never come first.
        assertFalse(firsts(PIXEL).contains(PIXEL));
    }
}
