/*
 * Robolectric tests of MainActivity. They check that each of its four entries, an icon and a label
 * for both videos and games, opens the right dashboard. They also check that a link left in
 * HypBoxUtilityUnity.DMS_content is opened with ACTION_VIEW as the screen starts, and that a link
 * no app can open leaves the home screen in place. DMS_content is static, so it is cleared after
 * each test.
 */
package com.calvelix.apboxhypp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.calvelix.apboxhypp.Activity.GameDashboardActivity;
import com.calvelix.apboxhypp.Activity.MainActivity;
import com.calvelix.apboxhypp.Activity.VideoDashboard;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home screen: its four entries, and a link handed on by the preview. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void clearLink() {
        HypBoxUtilityUnity.DMS_content = "";
    }

    @Test
    public void iconsAndLabelsOpenTheirDashboards() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The two arrays are parallel: each view id opens the dashboard at the same index.
        int[] views = {R.id.mImageViewVideos, R.id.mTextViewVideos, R.id.mImageViewGames, R.id.mTextViewGames};
        Class<?>[] dashboards = {VideoDashboard.class, VideoDashboard.class,
                GameDashboardActivity.class, GameDashboardActivity.class};
        for (int i = 0; i < views.length; i++) {
            home.findViewById(views[i]).performClick();
            // Each started intent is taken off the queue right away, so each round sees only its
            // own click.
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(dashboards[i].getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void linkFromThePreviewIsOpenedFirst() {
        // Set before the activity is built, because the link is read while MainActivity starts.
        HypBoxUtilityUnity.DMS_content = "market://details?id=com.example.game";
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse(HypBoxUtilityUnity.DMS_content), opened.getData());
    }

    @Test
    public void linkThatNothingOpensLeavesHomeShown() {
        // With checkActivities on, Robolectric throws ActivityNotFoundException for an intent that
        // nothing resolves. The test then expects the home screen to absorb that and start
        // nothing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        HypBoxUtilityUnity.DMS_content = "unknown://nothing";
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
