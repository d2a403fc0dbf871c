/*
 * Static helpers: a check for a live network connection, and a reader that parses one asset file
 * into a JSONObject.
 */
package com.calvelix.apboxhypp.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class Utility {
    /**
     * True when there is an active network and it is connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // This is null when the device has no active network, for example when a test clears it,
        // so the null check keeps the method from throwing.
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Reads a file of the app's assets as one JSON object.
     */
    public static JSONObject loadJSONFromAsset(Context context, String fileName) throws IOException, JSONException {
        // The try block closes the asset stream even when reading or JSON parsing throws.
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Only n bytes are copied because the last read can be short: a 5000-byte file gives
            // 4096 bytes, then 904, then -1.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            // The whole file must be a single JSON object, or the constructor throws
            // JSONException.
            return new JSONObject(out.toString("UTF-8"));
        }
    }
}
