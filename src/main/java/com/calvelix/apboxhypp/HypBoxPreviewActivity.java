/*
 * Shows a web page after a connectivity check and routes the links the page opens to other
 * screens. onCreate wires the retry button and starts Checknet, whose background step reports
 * whether a network is up and a host name resolves. On success it shows the WebView and calls
 * loadpage; otherwise it shows the retry panel. loadpage enables JavaScript, passes the stored
 * push token to the page when it finishes loading, and loads the page with the device id as its
 * query. Links using the app scheme start a view intent, and other non-http links open
 * MainActivity through a static field. isStop, set in onStop and cleared in onResume, delays those
 * launches while the activity is stopped.
 */
package com.calvelix.apboxhypp;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.adjust.sdk.webbridge.AdjustBridge;
import com.calvelix.apboxhypp.Activity.MainActivity;

import java.net.InetAddress;

public class HypBoxPreviewActivity extends AppCompatActivity {
    private WebView hpppluswebview;
    private Context hpppluscontext;
    private Handler handler;
    private Button retry;
    private LinearLayout checkclick;
    private String FireBaseInstanceId;
    private String token;
    /**
     * True between onStop and the next onResume. The app-scheme branch of shouldOverrideUrlLoading
     * checks it so that no activity is started while this one is stopped.
     */
    private boolean isStop = false;
    private final String AdjustToken="YOUR_ADJUST_APP_TOKEN";
    /**
     * Sets up the views and checks the connection before loading the page.
     *
     * @param savedInstanceState means bundle object
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hppplusactivity_preview);
        hpppluscontext = HypBoxPreviewActivity.this;
        // Created on the main thread in onCreate, so the delayed launch retries run there.
        // onDestroy removes every callback still pending on it.
        handler = new Handler();

        retry = findViewById(R.id.retryclick);
        checkclick = findViewById(R.id.checkclick);
        hpppluswebview = findViewById(R.id.hpppluswebview);
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new Checknet().execute();
            }
        });
        // A new Checknet instance is built for each run because an AsyncTask can execute only
        // once; the retry button builds another.
        new Checknet().execute();
    }


    public void loadpage() {


        hpppluswebview.getSettings().setDomStorageEnabled(true);
        hpppluswebview.getSettings().setJavaScriptEnabled(true);

        hpppluswebview.setWebChromeClient(new WebChromeClient());
        hpppluswebview.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // get the stored FCM token from the Utility class
                token = HypBoxUtilityUnity.getFCMToken(HypBoxPreviewActivity.this);
                // Both branches call the page's sendToken function with the token and AdjustToken.
                // The evaluateJavascript branch runs only on KITKAT or newer. getFCMToken returns
                // "" when no token is stored.
                if (token == null || token.isEmpty()) {
                    hpppluswebview.loadUrl("javascript:sendToken('" + token + "','"+AdjustToken+"');");
                } else {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                        hpppluswebview.evaluateJavascript("sendToken('" + token + "','"+AdjustToken+"');", value -> {
                        });
                    }

                }
            }

            /**
             *@param view means Webview
             *@param url means Url
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load http and https URLs itself. Every other
                // URL is handled below, and true is returned for it.
                if (url.startsWith("http")) {
                    return false;
                }
                if (url.startsWith(hpppluscontext.getResources().getString(R.string.app_scheme) + "://")) {
                    String myUrlData = Uri.parse(url).getQuery();
                    final Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    if (myUrlData != null && !myUrlData.equals("")) {
                        HypBoxUtilityUnity.myurldata = myUrlData;
                        HypBoxUtilityUnity.isAdsVisible = false;
                    }
                    if (!isStop) {
                        startActivity(intent);
                        finish();
                    } else {
                        // retry every second until the activity is no longer stopped
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                if (!isStop) {
                                    startActivity(intent);
                                    finish();
                                } else {
                                    handler.postDelayed(this, 1000);
                                }
                            }
                        }, 1000);
                    }
                } else {

                        // A non-http URL without the app scheme is stored in the static
                        // DMS_content. MainActivity is then started and this activity finishes.
                        HypBoxUtilityUnity.DMS_content = url;
                        final Intent mainActivityIntent = new Intent(HypBoxPreviewActivity.this, MainActivity.class);
                        startActivity(mainActivityIntent);
                        finish();

                }
                return true;
            }

        });
        // Registered here and unregistered in both onStop and onDestroy; onResume re-registers a
        // shown page, and a later Checknet success calls loadpage again and re-registers.
        AdjustBridge.registerAndGetInstance(getApplication(), hpppluswebview);
        try {
            hpppluswebview.loadUrl("https://content.example/com.calvelix.apboxhypp.html?" + getDeviceIdFromDevice(hpppluscontext));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    public static String getDeviceIdFromDevice(Context applicationContext) {
        // ANDROID_ID can be null. The empty fallback keeps the page URL from ending in the text
        // "null" when it is concatenated.
        String deviceId = Settings.Secure.getString(applicationContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (deviceId == null) {
            deviceId = "";
        }
        return deviceId;
    }

    protected void onStop() {
        super.onStop();
        AdjustBridge.unregister();
        isStop = true;
    }

    protected void onResume() {
        super.onResume();
        // Only a resume that follows onStop re-registers the bridge, and only while the WebView is
        // visible, which means a Checknet run has succeeded.
        if (isStop) {
            isStop = false;
            if (hpppluswebview.getVisibility() == View.VISIBLE) {
                AdjustBridge.registerAndGetInstance(getApplication(), hpppluswebview);
            }
        }
    }

    protected void onDestroy() {
        AdjustBridge.unregister();
        // Drops any pending launch retries so they cannot start an activity after this one is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * this asynctask method displays webview after checking internet
     */

    class Checknet extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            // A null or disconnected active network gives false without trying a lookup.
            if (connectivity.getActiveNetworkInfo() != null && connectivity.getActiveNetworkInfo().isConnected()) {
                try {
                    // An InetAddress never equals a String, so this returns true whenever name
                    // resolution succeeds. Any exception from getByName gives false.
                    return !InetAddress.getByName("google.com").equals("");
                } catch (Exception e) {
                    return false;
                }
            } else {
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean isConnected) {
            super.onPostExecute(isConnected);
            // onPostExecute runs on the main thread, so the views' visibility can be changed here.
            if (isConnected) {
                hpppluswebview.setVisibility(View.VISIBLE);
                checkclick.setVisibility(View.GONE);
                loadpage();

            } else {
                hpppluswebview.setVisibility(View.GONE);
                checkclick.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onBackPressed() {
    }
}
