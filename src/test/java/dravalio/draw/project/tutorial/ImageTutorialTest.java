/*
 * Checks that ImageTutorial survives a Parcel round trip with its titles map, that localized
 * titles fall back to English, and how asset paths are built.
 */
package dravalio.draw.project.tutorial;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;
import androidx.collection.ArrayMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageTutorialTest {

    private final ArrayMap<String, String> titles = new ArrayMap<>();
    /**
     * The arguments read back as index 7, page count 2, image count 4, title "Hard" and disabled.
     */
    private final ImageTutorial tutorial = new ImageTutorial(7, 2, 4, "Hard", false, titles);

    {
        titles.put("en", "Axe");
        titles.put("ru", "Топор");
        // An empty German title must fall back like a missing one.
        titles.put("de", "");
    }

    @Test
    public void survivesAParcelRoundTrip() {
        Parcel parcel = Parcel.obtain();
        tutorial.writeToParcel(parcel, 0);
        // Rewinds so the reader starts at the first written byte.
        parcel.setDataPosition(0);
        ImageTutorial t = ImageTutorial.CREATOR.createFromParcel(parcel);
        assertEquals("7 2 4 Hard false {de=, en=Axe, ru=Топор}", t.getIndex() + " " + t.getPageCount() + " "
                + t.getImageCount() + " " + t.getTitle() + " " + t.isEnabled() + " " + t.titles);
        // The reader must use up exactly what the writer wrote, with no leftover or missing
        // fields.
        assertEquals(parcel.dataSize(), parcel.dataPosition());
    }

    @Test
    public void localizedTitleFallsBackToEnglish() {
        assertEquals("Axe Axe Топор", tutorial.getLocalizedTitle("fr") + " " + tutorial.getLocalizedTitle("de")
                + " " + tutorial.getLocalizedTitle("ru"));
    }

    @Test
    public void coverIsFileZeroAndStepsCountFromOne() {
        assertEquals("file:///android_asset/images/7/0.png", tutorial.getCoverPath());
        // 0.png is the cover, so step 3 maps to file 3 + 1 = 4.png.
        assertEquals("file:///android_asset/images/7/4.png", tutorial.getImagePath(3));
    }
}
