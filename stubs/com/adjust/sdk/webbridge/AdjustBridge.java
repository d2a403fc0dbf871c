// Stand-in for Adjust's web bridge, which no registry here serves (attribution is an ad service,
// not rebuilt): it keeps the WebView it was registered with until unregister().
package com.adjust.sdk.webbridge;

import android.app.Application;
import android.webkit.WebView;

public final class AdjustBridge {
    private static AdjustBridge instance;

    private final Application application;
    private final WebView webView;

    private AdjustBridge(Application application, WebView webView) {
        this.application = application;
        this.webView = webView;
    }

    public static synchronized AdjustBridge registerAndGetInstance(Application application, WebView webView) {
        instance = new AdjustBridge(application, webView);
        return instance;
    }

    public static synchronized void unregister() {
        instance = null;
    }
}
