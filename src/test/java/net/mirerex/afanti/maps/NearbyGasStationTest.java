/*
 * Checks the nearby gas station map. Around the default location fix, markers for the stations
 * within range appear, nearest first, and the map centres near the fix. Tapping a marker opens its
 * info window and centres on it. The window's buttons dial the station and, with no map app
 * installed, open a web map to it. Tapping the map closes the window again.
 */
package net.mirerex.afanti.maps;

import static net.mirerex.afanti.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;

import net.mirerex.afanti.R;
import net.mirerex.afanti.activity.NearbyGasStationActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 27: gas stations around the location fix, a station's info window, call and navigation. */
@RunWith(RobolectricTestRunner.class)
public class NearbyGasStationTest {

    @After
    public void tearDown() {
        finishAll();
    }

    @Test
    public void showsNearbyStationsThenCallsAndNavigates() {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), NearbyGasStationActivity.class);
        intent.putExtra("title", "附近加油站");
        NearbyGasStationActivity activity = start(intent);
        // All marker, info-window and camera checks go through this map object.
        BaiduMap map = ((MapView) activity.findViewById(R.id.bmapView)).getMap();

        // The default fix is central Beijing; five of the table's stations lie within 10 km, nearest (Xidan) first.
        waitUntil(() -> map.getMarkers().size() == 5);
        // The first marker is the nearest station, which the info window below confirms by name.
        Marker first = map.getMarkers().get(0);
        // The 0.02 tolerance allows for the camera not sitting exactly on the fix.
        assertEquals(39.915, map.getMapStatus().target.latitude, 0.02);

        map.performMarkerClick(first);
        TextView name = (TextView) map.getShownInfoWindow().getView().findViewById(R.id.gas_station_name);
        assertEquals("中国石油加油站(西单站)", name.getText().toString());
        // A marker tap moves the camera target onto that marker's position.
        assertEquals(first.getPosition(), map.getMapStatus().target);

        map.getShownInfoWindow().getView().findViewById(R.id.call_station).performClick();
        Intent dial = nextStartedActivity();
        // A dial intent only opens the dialer with the number filled in; it does not place the
        // call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-66020002", dial.getDataString());

        // The map app is absent, so the app offers the web map, which gets the station as end point.
        map.getShownInfoWindow().getView().findViewById(R.id.navigate_station).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        // The negative button picks the web map.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Intent web = waitForNextActivity(1000);
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertTrue(web.getDataString(), web.getDataString().startsWith("geo:39.913,116.374"));

        map.performMapClick(first.getPosition());
        // A tap on the map hides the info window, so none is shown afterwards.
        assertEquals(null, map.getShownInfoWindow());
    }
}
