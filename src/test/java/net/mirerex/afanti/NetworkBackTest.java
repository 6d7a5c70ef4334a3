/*
 * Checks that a connectivity broadcast makes the app request "text" from the server again only
 * while the "is_set" preference is false. The test compares the server's request count for "text"
 * around each broadcast. It also uses the server's failNext list to make one request fail, then
 * checks the error toast and that the flag stays false.
 */
package net.mirerex.afanti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.net.ConnectivityManager;

import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 3: when the network comes back the app fetches "text" again, until it was stored. */
@RunWith(RobolectricTestRunner.class)
public class NetworkBackTest {

    private boolean textStored() {
        // Absent "is_set" counts as not stored.
        return (Boolean) PreferenceHelper.get(AppContextUtils.getAppContext(), "is_set", false);
    }

    private void networkChanges() {
        // The app's receiver is triggered by this plain connectivity broadcast. No network state
        // is changed.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Test
    public void refetchesTextOnlyWhileNotStored() {
        // The start's own text request has been answered and stored.
        AppTestSupport.waitUntil(this::textStored);
        // The baseline count includes requests made by this and earlier tests, so only the
        // differences are asserted.
        int texts = AppTestSupport.server().count("text");
        networkChanges();
        // 500 ms is given for any request the broadcast might start. None is expected, because the
        // text is already stored.
        AppTestSupport.runFor(500);
        assertEquals(texts, AppTestSupport.server().count("text"));

        // A fetch that fails (network down) leaves the text unstored...
        PreferenceHelper.put(AppContextUtils.getAppContext(), "is_set", false);
        // Only the next "text" request fails.
        AppTestSupport.server().failNext.add("text");
        networkChanges();
        AppTestSupport.waitUntil(() -> "网络异常，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        // The failed request still counts as a request on the server.
        assertEquals(texts + 1, AppTestSupport.server().count("text"));
        assertFalse(textStored());

        // ...so the next change fetches it again and stores it.
        networkChanges();
        AppTestSupport.waitUntil(this::textStored);
        assertEquals(texts + 2, AppTestSupport.server().count("text"));
        // A successful fetch stores the values that come with it, such as "index_qd".
        assertEquals("签到", PreferenceHelper.get(AppContextUtils.getAppContext(), "index_qd", ""));
    }
}
