/*
 * Tests StepStatusManager over a tutorial with index 5 and three images. Step moves, mirroring and
 * visibility changes reach the StepListener, whose calls are recorded as strings. The position,
 * mirrored flag and visible flag survive a save and restore through a Bundle.
 */
package dravalio.draw.project.ui.fragments.detail;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import androidx.collection.ArrayMap;
import dravalio.draw.project.tutorial.ImageTutorial;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StepStatusManagerTest {

    private final List<String> calls = new ArrayList<>();

    private StepStatusManager manager(Bundle state) {
        return new StepStatusManager(new ImageTutorial(5, 0, 3, "t", true, new ArrayMap<>()), state,
                new StepStatusManager.StepListener() {
                    public void onStepChanged(Object path, boolean rev, boolean vis, int pos, int n) {
                        calls.add(path.toString().substring(29) + " " + rev + " " + vis + " " + pos + "/" + n);
                    }

                    public void onVisibilityChanged(boolean vis, int pos, int n) {
                        calls.add(vis + " " + pos + "/" + n);
                    }
                });
    }

    private static String state(StepStatusManager m) {
        return m.getPosition() + " " + m.isReversed() + " " + m.isVisible();
    }

    @Test
    public void nextAndPreviousStopAtTheEnds() {
        StepStatusManager m = manager(null);
        // At position 0, previous does nothing and makes no listener call.
        m.previous();
        // Positions 0..2 show files 1..3.png. The third next, at position 2, is ignored.
        for (int i = 0; i < 3; i++) m.next();
        for (int i = 0; i < 3; i++) m.previous();
        assertEquals("[5/2.png false true 1/3, 5/3.png false true 2/3, 5/2.png false true 1/3, "
                + "5/1.png false true 0/3]", calls.toString());
    }

    @Test
    public void mirrorAndVisibilityReachTheListener() {
        StepStatusManager m = manager(null);
        m.next();
        // Toggling visibility calls only onVisibilityChanged. Mirroring calls onStepChanged with
        // the current path and flags.
        m.toggleVisible();
        m.toggleReversed();
        m.toggleVisible();
        assertEquals("[5/2.png false true 1/3, false 1/3, 5/2.png true false 1/3, true 1/3]", calls.toString());
    }

    @Test
    public void stateIsSavedAndRestored() {
        StepStatusManager m = manager(null);
        m.next();
        m.toggleReversed();
        m.toggleVisible();
        // Restores position 1, mirrored and hidden.
        assertEquals("1 true false", state(manager(m.saveState())));
        Bundle noVisible = new Bundle();
        noVisible.putInt("position", 2);
        // Missing keys default to not mirrored and visible. A null bundle starts at position 0.
        assertEquals("2 false true", state(manager(noVisible)));
        assertEquals("0 false true", state(manager(null)));
    }
}
