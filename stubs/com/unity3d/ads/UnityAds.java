// Stand-in for the Unity Ads SDK, which no registry here serves. No ad is ever fetched: no
// placement is ever ready, and showing one reports an error to the listeners.
package com.unity3d.ads;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public final class UnityAds {
    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { SHOW_ERROR }

    private static final List<IUnityAdsListener> listeners = new ArrayList<>();

    private UnityAds() {
    }

    public static synchronized void addListener(IUnityAdsListener listener) {
        listeners.add(listener);
    }

    public static void initialize(Activity activity, String gameId, boolean testMode) {
    }

    /**
     * Always false here; Unity Ads gives true for a loaded placement.
     */
    public static boolean isReady(String placementId) {
        return false;
    }

    public static void show(Activity activity, String placementId) {
        List<IUnityAdsListener> current;
        synchronized (UnityAds.class) {
            current = new ArrayList<>(listeners);
        }
        for (IUnityAdsListener listener : current) {
            listener.onUnityAdsError(UnityAdsError.SHOW_ERROR, "Placement " + placementId + " is not ready");
        }
    }
}
