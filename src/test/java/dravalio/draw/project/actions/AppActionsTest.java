/*
 * Robolectric tests of two AppActions helpers: navigation that acts only from the named
 * destination, and link opening that returns without starting anything when no app can handle the
 * link.
 */
package dravalio.draw.project.actions;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import dravalio.draw.project.ui.activity.AppHostActivity;
import dravalio.draw.weapons.csgo.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class AppActionsTest {

    /**
     * JUnit creates a new test instance for each method, so each test gets a freshly built
     * activity.
     */
    private final AppHostActivity activity = Robolectric.buildActivity(AppHostActivity.class).setup().get();

    @Test
    public void navigateIfCurrentActsOnlyFromTheNamedDestination() {
        // The nav host is the activity's first fragment, and the home fragment is its first child.
        Fragment home = activity.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().getFragments().get(0);
        NavController nav = NavHostFragment.findNavController(home);
        // With the wrong current destination named nothing happens; with the right one the action
        // runs and detail becomes current.
        AppActions.navigateIfCurrent(home, R.id.detailFragment, R.id.action_contentFragment_to_detailFragment, null);
        assertEquals(R.id.contentFragment, nav.getCurrentDestination().getId());
        AppActions.navigateIfCurrent(home, R.id.contentFragment, R.id.action_contentFragment_to_detailFragment, null);
        assertEquals(R.id.detailFragment, nav.getCurrentDestination().getId());
    }

    @Test
    public void openLinkWithNoAppToHandleItReturnsQuietly() {
        // checkActivities makes unresolvable intents fail to start, so passing without an
        // exception and with no started activity shows openLink returned quietly.
        shadowOf(activity.getApplication()).checkActivities(true);
        AppActions.openLink(activity, "https://x.example");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
