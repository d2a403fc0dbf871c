/*
 * Robolectric tests of HypBoxPreviewActivity. They check that a connected device loads the page
 * with the device id and then hands the push token to the page, that an offline device shows a
 * retry panel, and that the page's "AdjustBridge" interface outlives a stop and restart. They also
 * check how links clicked in the page are routed. AsyncTask work runs inline, so the network check
 * has finished by the time setup() returns. The static fields of HypBoxUtilityUnity that the link
 * test changes are restored after each test.
 */
package com.calvelix.apboxhypp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calvelix.apboxhypp.Activity.MainActivity;
import com.calvelix.apboxhypp.service.MyFirebaseMessagingService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The preview gate: the network check, the page with its token, and where page links lead. */
@RunWith(RobolectricTestRunner.class)
public class HypBoxPreviewActivityTest {
    /**
     * Comes from the Robolectric application, so its shadow can set or clear the active network
     * that the preview checks.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final ConnectivityManager connectivity =
            (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);

    @Before
    public void runChecksInPlace() {
        // Runnable::run makes each AsyncTask run on the calling thread instead of a background
        // pool.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void resetSharedState() {
        // These static fields live as long as the test JVM. Without this reset, the link test's
        // isAdsVisible=false and stored query would carry into later tests.
        HypBoxUtilityUnity.isAdsVisible = true;
        HypBoxUtilityUnity.myurldata = "";
        HypBoxUtilityUnity.DMS_content = "";
    }

    private WebView webView(HypBoxPreviewActivity preview) {
        return preview.findViewById(R.id.hpppluswebview);
    }

    @Test
    public void connectedShowsThePageWithTheDeviceIdAndSendsTheToken() {
        // The page URL ends with "?" plus ANDROID_ID, so a known id makes the check on the URL's
        // ending exact.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device42");
        // Goes through the real service so that the token sits in the same preferences the preview
        // reads.
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("push-token");

        HypBoxPreviewActivity preview = Robolectric.buildActivity(HypBoxPreviewActivity.class).setup().get();
        WebView page = webView(preview);
        assertEquals(View.VISIBLE, page.getVisibility());
        // When the network is up, the retry panel "checkclick" is hidden and the WebView is shown.
        assertEquals(View.GONE, preview.findViewById(R.id.checkclick).getVisibility());
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://") && url.endsWith("?device42"));

        // Finishing the page makes the preview call the page's sendToken function with the stored
        // token as its first argument.
        shadowOf(page).getWebViewClient().onPageFinished(page, url);
        assertTrue(shadowOf(page).getLastEvaluatedJavascript().startsWith("sendToken('push-token',"));

        preview.onBackPressed();
        // Back on the preview does not finish the activity.
        assertFalse(preview.isFinishing());
    }

    @Test
    public void pageKeepsItsBridgeAfterTheAppComesBack() {
        ActivityController<HypBoxPreviewActivity> controller =
                Robolectric.buildActivity(HypBoxPreviewActivity.class).setup();
        WebView page = webView(controller.get());
        // A full pause, stop, restart, start and resume cycle; the bridge must still be registered
        // afterwards.
        controller.pause().stop().restart().start().resume();
        assertNotNull(shadowOf(page).getJavascriptInterface("AdjustBridge"));
    }

    @Test
    public void offlineShowsRetryWhichChecksAgain() {
        // The real active network is saved so it can be put back before pressing retry.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        HypBoxPreviewActivity preview = Robolectric.buildActivity(HypBoxPreviewActivity.class).setup().get();
        assertEquals(View.GONE, webView(preview).getVisibility());
        assertEquals(View.VISIBLE, preview.findViewById(R.id.checkclick).getVisibility());
        // Offline, no URL is ever loaded.
        assertNull(shadowOf(webView(preview)).getLastLoadedUrl());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        preview.findViewById(R.id.retryclick).performClick();
        // Idling the main looper runs whatever the retry check posts there, so the WebView becomes
        // visible again.
        shadowOf(preview.getMainLooper()).idle();
        assertEquals(View.VISIBLE, webView(preview).getVisibility());
        assertEquals(View.GONE, preview.findViewById(R.id.checkclick).getVisibility());
    }

    @Test
    public void pageLinksStayOpenHomeOrOpenTheApp() {
        HypBoxPreviewActivity preview = Robolectric.buildActivity(HypBoxPreviewActivity.class).setup().get();
        WebView page = webView(preview);
        WebViewClient client = shadowOf(page).getWebViewClient();

        // Returning false lets the WebView load an https link itself, and no activity is started.
        assertFalse(client.shouldOverrideUrlLoading(page, "https://content.example/next.html"));
        assertNull(shadowOf(preview).getNextStartedActivity());

        String other = "market://details?id=com.example.game";
        // A link with another scheme is kept in DMS_content and the home screen is started, which
        // later opens it.
        assertTrue(client.shouldOverrideUrlLoading(page, other));
        assertEquals(other, HypBoxUtilityUnity.DMS_content);
        Intent home = shadowOf(preview).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());

        // A link in the app's own scheme is resolved with ACTION_VIEW to MainActivity. Its query,
        // here "ref=push", is stored in myurldata, ads are turned off and the preview finishes.
        String appLink = preview.getString(R.string.app_scheme) + "://open?ref=push";
        assertTrue(client.shouldOverrideUrlLoading(page, appLink));
        Intent view = shadowOf(preview).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse(appLink), view.getData());
        assertEquals(MainActivity.class.getName(),
                app.getPackageManager().resolveActivity(view, 0).activityInfo.name);
        assertEquals("ref=push", HypBoxUtilityUnity.myurldata);
        assertFalse(HypBoxUtilityUnity.isAdsVisible);
        assertTrue(preview.isFinishing());
    }
}
