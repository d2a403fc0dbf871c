/*
 * Loads the URL from the launching intent's "link" extra into a WebView under a bottom banner from
 * HypBoxUtilityUnity. Back is handed to HypBoxUtilityUnity.showVideosAdsonBack instead of the
 * default handler, so whether the screen closes is up to that helper.
 */
package com.calvelix.apboxhypp.Activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.calvelix.apboxhypp.HypBoxUtilityUnity;
import com.calvelix.apboxhypp.R;
import com.unity3d.services.banners.BannerView;

/**
 * Shows the "link" extra that the content adapters send; back tries an ad, then closes.
 */
public class WebViewActivity extends AppCompatActivity {
    WebView webView;
    BannerView bottomBanner;
    RelativeLayout bottomBannerView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        bottomBannerView = findViewById(R.id.bottomBanner);
        // The banner helper fills the bottomBanner container, so that container must be looked up
        // first.
        bottomBanner = HypBoxUtilityUnity.showBannerAds(this, bottomBannerView);
        webView = findViewById(R.id.webview);
        // JavaScript and DOM storage are switched on so that scripted pages can run and keep their
        // local storage.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Links inside the page stay in this WebView.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("link"));
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() is never called, so this activity finishes only if the helper
        // finishes it.
        HypBoxUtilityUnity.showVideosAdsonBack(this);
    }
}
