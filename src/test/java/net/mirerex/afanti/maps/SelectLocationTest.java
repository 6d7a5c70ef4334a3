/*
 * Checks city selection from a city list cached on disk. A four-city list is written to the app
 * cache before the screen starts, and the screen must show all four. Typing one character narrows
 * the list to the single city containing it, and tapping that row returns its name as the result.
 */
package net.mirerex.afanti.maps;

import static net.mirerex.afanti.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;

import java.io.File;
import java.io.FileOutputStream;

import net.mirerex.afanti.R;
import net.mirerex.afanti.activity.SelectLocationActivity;
import net.mirerex.afanti.util.AppContextUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 41: pick a city from the cached city list, filtered by typing. */
@RunWith(RobolectricTestRunner.class)
public class SelectLocationTest {

    @After
    public void tearDown() {
        finishAll();
    }

    @Test
    public void filtersCitiesAndReturnsTheTappedOne() throws Exception {
        // The file must exist before the screen starts, because the screen reads the cached list
        // as it opens.
        FileOutputStream out = new FileOutputStream(new File(AppContextUtils.getAppContext().getCacheDir(), "china_city_json"));
        out.write(("[{\"name\":\"北京\",\"first_letter\":\"B\"},{\"name\":\"成都\",\"first_letter\":\"C\"},"
                + "{\"name\":\"重庆\",\"first_letter\":\"C\"},{\"name\":\"上海\",\"first_letter\":\"S\"}]").getBytes("UTF-8"));
        out.close();

        SelectLocationActivity activity = start(SelectLocationActivity.class);
        ListView list = (ListView) activity.findViewById(R.id.brand_list);
        // The count is read with no wait, so loading from the cache must finish while the screen
        // starts.
        assertEquals(4, list.getAdapter().getCount());

        ((EditText) activity.findViewById(R.id.et)).setText("重");
        // Only one of the four names contains the typed character, so the filter leaves one row.
        assertEquals(1, list.getAdapter().getCount());
        shadowOf(list).performItemClick(0);
        assertEquals("重庆", shadowOf(activity).getResultIntent().getStringExtra("city_name"));
    }
}
