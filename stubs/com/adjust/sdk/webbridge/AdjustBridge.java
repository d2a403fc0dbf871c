// Stand-in for Adjust's web bridge, which no registry here serves (attribution is an ad service,
// not rebuilt): it is the page's "AdjustBridge" JavaScript interface from registration until
// unregister(), and sends nothing anywhere.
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
        unregister();
        instance = new AdjustBridge(application, webView);
        webView.addJavascriptInterface(instance, "AdjustBridge");
        return instance;
    }

    public static synchronized void unregister() {
        if (instance != null) {
            instance.webView.removeJavascriptInterface("AdjustBridge");
        }
        instance = null;
    }
}
