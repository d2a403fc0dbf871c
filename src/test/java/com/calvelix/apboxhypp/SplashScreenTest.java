/*
 * Robolectric tests of Splash_Screen. They check that it always starts HypBoxPreviewActivity and
 * finishes itself, and that a push launch carrying Action_Id "1" and a Deeplink also starts an
 * ACTION_VIEW intent for that link. The helper pops the started intents newest first, so it can
 * tell the preview apart from the optional deeplink intent and return only the latter.
 */
package com.calvelix.apboxhypp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.calvelix.apboxhypp.Activity.Splash_Screen;
import com.calvelix.apboxhypp.service.MyFirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launch job; run alone, it is also how the README starts the app. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    /** Starts the splash screen and returns what it started after the preview, if anything. */
    private Intent startFromLauncher(Intent launch) {
        Splash_Screen splash = Robolectric.buildActivity(Splash_Screen.class, launch).setup().get();
        // The splash screen finishes itself as part of setup.
        assertTrue(splash.isFinishing());
        // The most recent start comes back first.
        Intent last = shadowOf(splash).getNextStartedActivity();
        // An intent without a component is the implicit deeplink started after the preview, so the
        // preview is the next one popped.
        Intent preview = last.getComponent() == null ? shadowOf(splash).getNextStartedActivity() : last;
        assertEquals(HypBoxPreviewActivity.class.getName(), preview.getComponent().getClassName());
        // No third activity may have been started.
        assertNull(shadowOf(splash).getNextStartedActivity());
        return preview == last ? null : last;
    }

    @Test
    public void launcherOpensThePreviewAndFinishes() {
        Application app = RuntimeEnvironment.getApplication();
        // The manifest's launcher entry must resolve to Splash_Screen.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(Splash_Screen.class.getName(), launch.getComponent().getClassName());

        assertNull(startFromLauncher(launch));
    }

    @Test
    public void pushExtrasOpenTheDeeplinkOnlyForActionOne() {
        String link = "https://content.example/offer";
        Intent push = new Intent()
                .putExtra(MyFirebaseMessagingService.Action_Id, "1")
                .putExtra(MyFirebaseMessagingService.Deeplink, link);
        Intent opened = startFromLauncher(push);
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse(link), opened.getData());

        // The same intent with Action_Id "2" starts only the preview.
        push.putExtra(MyFirebaseMessagingService.Action_Id, "2");
        assertNull(startFromLauncher(push));
    }
}
