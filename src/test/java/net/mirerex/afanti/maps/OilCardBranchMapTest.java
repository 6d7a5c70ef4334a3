/*
 * Checks that the oil-card branch map centres on the user's position. The position comes from two
 * system properties set before the screen starts. The title must name the matching city. The map
 * must enable the my-location layer and centre exactly on the fix at zoom 15 once location data
 * arrives.
 */
package net.mirerex.afanti.maps;

import static net.mirerex.afanti.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;

import net.mirerex.afanti.R;
import net.mirerex.afanti.activity.HandleOilCardBranchActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 26: the oil-card branch map follows the user's position. */
@RunWith(RobolectricTestRunner.class)
public class OilCardBranchMapTest {

    @After
    public void tearDown() {
        finishAll();
        // The position properties are cleared so later tests fall back to the default fix.
        System.clearProperty("afanti.lat");
        System.clearProperty("afanti.lng");
    }

    @Test
    public void centresOnTheUsersPosition() {
        // These properties are set before the screen starts so that its first location fix already
        // uses them.
        System.setProperty("afanti.lat", "29.5630");
        System.setProperty("afanti.lng", "106.5516");
        HandleOilCardBranchActivity activity = start(HandleOilCardBranchActivity.class);
        BaiduMap map = ((MapView) activity.findViewById(R.id.bmapView)).getMap();
        assertEquals("重庆折扣加油卡办理网点", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());

        // The location arrives asynchronously, so every camera check waits until the map has
        // location data.
        waitUntil(() -> map.getLocationData() != null);
        assertTrue(map.isMyLocationEnabled());
        // The 1e-9 tolerance demands that the camera target is the fix itself, not a nearby point.
        assertEquals(29.5630, map.getMapStatus().target.latitude, 1e-9);
        assertEquals(106.5516, map.getMapStatus().target.longitude, 1e-9);
        assertEquals(15.0f, map.getMapStatus().zoom, 0f);
    }
}
