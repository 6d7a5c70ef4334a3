/*
 * Launches the app through its launcher intent twice and follows the activities it starts with
 * startNext. The first launch is expected to go from splash to the guide screen, clear the
 * first-start flag and store the server's boot advert in "IMG". After finishAll, the second launch
 * is expected to go from splash to the advert screen, then to MainActivity exactly once. The home
 * tab is then expected to load three banner ads and the ad titles.
 */
package net.mirerex.afanti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import net.mirerex.afanti.activity.GuideActivity;
import net.mirerex.afanti.activity.MainActivity;
import net.mirerex.afanti.activity.SplashActivity;
import net.mirerex.afanti.activity.SplashAdsActivity;
import net.mirerex.afanti.adapter.AdsPagerAdapter;
import net.mirerex.afanti.home.CardHandlerFactory;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.PreferenceHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 1: the app's start, first and later, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @After
    public void tearDown() {
        AppTestSupport.finishAll();
    }

    private Activity launch() {
        // The manifest's launcher activity is resolved as a device would, not named in the test.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = AppTestSupport.start(launcher);
        // The launcher intent is expected to resolve to the splash screen.
        assertTrue(splash instanceof SplashActivity);
        return splash;
    }

    @Test
    public void firstStartShowsGuideThenLaterStartGoesThroughSplashAdToHome() {
        // The request counter on the shared server may already be non-zero, so a baseline is
        // taken.
        int bootAdverts = AppTestSupport.server().count("bootAdvert");
        launch();
        Activity guide = AppTestSupport.startNext(3000);
        assertTrue(guide instanceof GuideActivity);
        // After the first start, "is_first_start" is false. The default of true would make the
        // assert fail if the key were never written.
        assertFalse((Boolean) PreferenceHelper.get(AppContextUtils.getAppContext(), "is_first_start", true));
        // The splash stored the server's boot ad for the ad screen.
        AppTestSupport.waitUntil(() -> !"".equals(PreferenceHelper.get(AppContextUtils.getAppContext(), "IMG", "")));
        // The splash made exactly one boot-advert request.
        assertEquals(bootAdverts + 1, AppTestSupport.server().count("bootAdvert"));
        // Destroys the splash and guide screens, so the second launch starts from an empty list.
        AppTestSupport.finishAll();

        launch();
        // The flag is now false, so the splash opens the advert screen and not the guide.
        assertTrue(AppTestSupport.startNext(3000) instanceof SplashAdsActivity);
        // The ad shows R_SECOND (3) seconds, then the main screen opens on the home tab.
        Activity main = AppTestSupport.startNext(5000);
        // 5000 ms of app time covers the advert's countdown.
        assertTrue(main instanceof MainActivity);
        // Only one main screen: the ad's countdown does not open it again.
        AppTestSupport.runFor(2000);
        // After 2 s more of app time, no further activity has been started.
        assertNull(AppTestSupport.nextStartedActivity());
        // Home is handler 1.
        View home = CardHandlerFactory.getHandler(1).getView();
        ViewPager ads = (ViewPager) home.findViewById(R.id.viewpager_activity);
        AppTestSupport.waitUntil(() -> ads.getAdapter() != null);
        // The banner adapter is expected to hold three ads from the server.
        assertEquals(3, ((AdsPagerAdapter) ads.getAdapter()).getAdsCount());
        TextView gasolineTitle = (TextView) home.findViewById(R.id.gasoline_ad_title);
        // The gasoline title arrives asynchronously. The oil title is then asserted directly, as
        // if loaded together with it.
        AppTestSupport.waitUntil(() -> "我要加油".contentEquals(gasolineTitle.getText()));
        TextView oilTitle = (TextView) home.findViewById(R.id.buy_machine_ad_title);
        assertEquals("购买机油", oilTitle.getText().toString());
    }
}
