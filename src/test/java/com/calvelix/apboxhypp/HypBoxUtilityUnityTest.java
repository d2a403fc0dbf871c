package com.calvelix.apboxhypp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.widget.RelativeLayout;

import com.calvelix.apboxhypp.Activity.MainActivity;
import com.unity3d.services.banners.BannerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
        assertEquals(1, bottomBanner.getChildCount());

        BannerView banner = HypBoxUtilityUnity.showBannerAds(home, bottomBanner);
        assertEquals(1, bottomBanner.getChildCount());
        assertSame(banner, bottomBanner.getChildAt(0));
    }

    @Test
    public void adsOffShowNoBanner() {
        HypBoxUtilityUnity.isAdsVisible = false;
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        RelativeLayout bottomBanner = home.findViewById(R.id.bottomBanner);

        assertNull(HypBoxUtilityUnity.showBannerAds(home, bottomBanner));
        assertEquals(0, bottomBanner.getChildCount());
    }
}
