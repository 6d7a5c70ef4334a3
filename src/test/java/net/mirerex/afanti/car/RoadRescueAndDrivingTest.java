/*
 * Only checks that the road-rescue and designated-driving screens start without finishing
 * themselves during creation.
 */
package net.mirerex.afanti.car;

import static net.mirerex.afanti.AppTestSupport.*;
import static org.junit.Assert.assertFalse;

import net.mirerex.afanti.activity.DesignatedDrivingActivity;
import net.mirerex.afanti.activity.RoadRescueActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 43: the road-rescue and designated-driving screens (empty in the app) open. */
@RunWith(RobolectricTestRunner.class)
public class RoadRescueAndDrivingTest {

    @Test
    public void screensOpen() {
        // isFinishing would be true if onCreate had called finish.
        assertFalse(start(RoadRescueActivity.class).isFinishing());
        assertFalse(start(DesignatedDrivingActivity.class).isFinishing());
    }
}
