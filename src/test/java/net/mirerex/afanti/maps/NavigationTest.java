/*
 * Checks the navigation search screen. Tapping the destination field opens a keyword picker for
 * the current city. Picking the single hit returns the place name to the search screen. Submitting
 * geocodes the destination and, with no map app installed, offers a web map. Choosing it starts a
 * view intent with the destination's coordinates and name.
 */
package net.mirerex.afanti.maps;

import static net.mirerex.afanti.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import net.mirerex.afanti.R;
import net.mirerex.afanti.activity.NavigationDestinationActivity;
import net.mirerex.afanti.activity.NavigationSearchActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 45: pick a destination by keyword in the current city and hand the route over. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    @After
    public void tearDown() {
        // Finishing every screen after the test keeps its dialogs and callbacks out of later
        // tests.
        finishAll();
    }

    @Test
    public void picksDestinationAndOpensWebNavigation() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NavigationSearchActivity.class);
        intent.putExtra("title", "导航查询");
        NavigationSearchActivity search = start(intent);
        // Lets the screen's startup work, such as the location fix, run before the first click.
        runFor(100);

        search.findViewById(R.id.et_destination).performClick();
        Intent pick = nextStartedActivity();
        // The picker receives the current city, which here is the default fix's city.
        assertEquals("北京市", pick.getStringExtra("city"));
        NavigationDestinationActivity destination = start(pick);
        ((EditText) destination.findViewById(R.id.auto_tv)).setText("西站");
        ListView list = (ListView) destination.findViewById(R.id.des_list);
        waitUntil(() -> list.getAdapter() != null);
        // Typing the keyword starts a search that fills the list asynchronously, and exactly one
        // place must match.
        assertEquals(1, list.getAdapter().getCount());
        shadowOf(list).performItemClick(0);
        assertTrue(destination.isFinishing());
        Intent result = shadowOf(destination).getResultIntent();
        // Robolectric does not route results between activities by itself, so the picker's result
        // is handed to the search screen by hand.
        shadowOf(search).receiveResult(pick, shadowOf(destination).getResultCode(), result);
        assertEquals("北京西站", ((TextView) search.findViewById(R.id.et_destination)).getText().toString());

        // The geocoded destination goes to the map app; it is absent, so the web map opens.
        search.findViewById(R.id.btn_submit).performClick();
        // The exact-class check skips any AlertDialog subclass shown earlier and waits for the
        // plain alert that offers the choice.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog().getClass() == AlertDialog.class);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button picks the web map.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Intent web = waitForNextActivity(1000);
        assertNotNull(web);
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        // Passing the data string as the message puts the actual URI into the failure report.
        assertTrue(web.getDataString(), web.getDataString().startsWith("geo:39.895,116.322"));
        assertEquals("北京西站", web.getStringExtra("navi_end_name"));
    }
}
