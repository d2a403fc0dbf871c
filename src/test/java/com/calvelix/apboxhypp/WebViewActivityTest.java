/*
 * Checks that WebViewActivity loads the URL from its "link" extra, and that back finishes it when
 * no ad is ready. UnityAds.isReady always returns false in this build, so no ad is ever ready.
 */
package com.calvelix.apboxhypp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.calvelix.apboxhypp.Activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void showsTheLinkAndBackClosesWhenNoAdIsReady() {
        String link = "https://content.example/videos/fresh-pasta.html";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("link", link);
        WebViewActivity viewer = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView webView = viewer.findViewById(R.id.webview);
        // The WebView's last loaded URL must be exactly the extra.
        assertEquals(link, shadowOf(webView).getLastLoadedUrl());

        viewer.onBackPressed();
        // No ad is ready, so back ends in the activity finishing.
        assertTrue(viewer.isFinishing());
    }
}
