/*
 * Robolectric tests of the HypBoxUtilityUnity ad and Firebase helpers. They check that the banner
 * is placed into a screen's bottomBanner container, that nothing is placed once ads are switched
 * off, and that a failed app-instance id lookup leaves an empty stored value. Ads are switched
 * back on after each test because isAdsVisible is static.
 */
package com.calvelix.apboxhypp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.RelativeLayout;

import com.calvelix.apboxhypp.Activity.MainActivity;
import com.unity3d.services.banners.BannerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ads job: the banner in a screen's bottomBanner, and nothing once ads are off. */
@RunWith(RobolectricTestRunner.class)
public class HypBoxUtilityUnityTest {

    @After
    public void adsBackOn() {
        HypBoxUtilityUnity.isAdsVisible = true;
    }

    @Test
    public void bannerFillsTheScreensBottomBanner() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        RelativeLayout bottomBanner = home.findViewById(R.id.bottomBanner);
        // MainActivity has already placed one banner while it was being set up.
        assertEquals(1, bottomBanner.getChildCount());

        BannerView banner = HypBoxUtilityUnity.showBannerAds(home, bottomBanner);
        // A second call still leaves exactly one child: the new banner takes the place of the old
        // one.
        assertEquals(1, bottomBanner.getChildCount());
        assertSame(banner, bottomBanner.getChildAt(0));
    }

    @Test
    public void adsOffShowNoBanner() {
        // Set before the activity is built, so that its own setup places no banner either.
        HypBoxUtilityUnity.isAdsVisible = false;
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        RelativeLayout bottomBanner = home.findViewById(R.id.bottomBanner);

        // With ads off, the helper returns null and adds nothing to the container.
        assertNull(HypBoxUtilityUnity.showBannerAds(home, bottomBanner));
        assertEquals(0, bottomBanner.getChildCount());
    }

    @Test
    public void failedAppInstanceIdStoresNothing() throws InterruptedException {
        Context app = RuntimeEnvironment.getApplication();
        // Starts an asynchronous lookup; its result arrives later on the main thread.
        HypBoxUtilityUnity.CallFireBaseInstanceId(app);
        // Firebase fails the task on its own thread here (no Play services), then calls back on main.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A failed lookup stores nothing, so the getter gives an empty string.
        assertEquals("", HypBoxUtilityUnity.getFireBaseInsatanceId(app));
    }
}
