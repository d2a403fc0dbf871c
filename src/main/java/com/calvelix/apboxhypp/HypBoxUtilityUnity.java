package com.calvelix.apboxhypp;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.RelativeLayout;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.calvelix.apboxhypp.service.MyFirebaseMessagingService;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;
import com.unity3d.services.core.misc.Utilities;

/**
 * Process-wide static state shared between activities, plus helpers for Unity Ads and for values
 * stored in the messaging service's preferences.
 */
public class HypBoxUtilityUnity {
    /**
     * Cleared by the preview activity when a deep link carries a query; every ad helper checks it
     * first and does nothing, or only finishes, when false.
     */
    public static Boolean isAdsVisible = true;
    /**
     * The Unity game id.
     */
    public static  String unityGameID = "YOUR_UNITY_GAME_ID";
    /**
     * The Test mode.
     */
    public static Boolean testMode = false;
    /**
     * The Banner ads.
     */
    public static String bannerAds = "banner";
    /**
     * The Video ads.
     */
    public static String videoAds = "video";
    /**
     * The Reworded video.
     */
    public static String revordedVideo = "rewardedVideo";
    /**
     * The Is banner redy.
     */
    public static Boolean isBannerRedy = false;
    /**
     * The Is video ready.
     */
    public static Boolean isVideoReady = false;
    /**
     * The Is reworded video ready.
     */
    public static Boolean isRewordedVideoReady = false;
    /**
     * The Myurldata.
     */
    public static String myurldata = "";
    /**
     * The Adscount.
     */
    public static int adscount = 0;

    /**
     * The constant DMS_content.
     */
    public static String DMS_content="";


    /**
     * Initialize unity ads.
     *
     * @param activity the activity
     */
    public static void initializeUnityAds(Activity activity) {
        // Each call adds another listener, so calling this more than once registers duplicates.
        if (isAdsVisible) {
            UnityAds.addListener(new UnityAdslistener());
            try {
                // Initialization errors are swallowed, leaving ads uninitialized and the isReady
                // checks returning false.
                UnityAds.initialize(activity, unityGameID, testMode);

            } catch (Exception e) {

            }
        }
    }


    /**
     * Show banner ads banner view.
     *
     * @param activity         the activity
     * @param bottomBannerView the bottom banner view
     * @return the banner view
     */
    public static BannerView showBannerAds(Activity activity, RelativeLayout bottomBannerView) {
        if (isAdsVisible) {
            try {
                // 320 by 50 is the fixed banner size; the banner is put into the container only
                // once it has loaded, replacing anything already there.
                final BannerView bottomBanner = new BannerView(activity, bannerAds, new UnityBannerSize(320, 50));
                bottomBanner.setListener(new UnityBannerListener() {
                    public void onBannerLoaded(BannerView bannerAdView) {
                        bottomBannerView.removeAllViews();
                        bottomBannerView.addView(bottomBanner);
                    }

                });
                bottomBanner.load();
                return bottomBanner;
            } catch (Exception e) {
            }
        }
        // Null when ads are off or banner creation threw, so callers must handle a missing banner.
        return null;
    }

    /**
     * Show videos adson back.
     *
     * @param activity the activity
     */
    public static void showVideosAdsonBack(Activity activity) {
        if (isAdsVisible) {
            // Both finish and error close the activity, so the caller is closed after the ad, or
            // immediately when no placement is ready.
            UnityAds.addListener(new IUnityAdsListener() {
                @Override
                public void onUnityAdsReady(String placementId) {
                }

                @Override
                public void onUnityAdsStart(String placementId) {
                }

                @Override
                public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
                    activity.finish();
                }

                @Override
                public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
                    activity.finish();
                }
            });
            // Rewarded video takes priority; the plain video placement is the fallback.
            if (UnityAds.isReady(revordedVideo)) {
                UnityAds.show(activity, revordedVideo);
            } else if (UnityAds.isReady(videoAds)) {
                UnityAds.show(activity, videoAds);
            } else {
                activity.finish();
            }
        } else {
            activity.finish();
        }
    }

    /**
     * Show videos ads.
     *
     * @param activity the activity
     */
    public static void showVideosAds(Activity activity) {
       if (isAdsVisible) {
            // Each call adds a new no-op listener that is never removed, so listeners build up
            // over repeated calls.
            UnityAds.addListener(new IUnityAdsListener() {
                @Override
                public void onUnityAdsReady(String placementId) {
                }

                @Override
                public void onUnityAdsStart(String placementId) {
                }

                @Override
                public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {

                }

                @Override
                public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {

                }
            });
            if (UnityAds.isReady(revordedVideo)) {
                UnityAds.show(activity, revordedVideo);
            } else if (UnityAds.isReady(videoAds)) {
                UnityAds.show(activity, videoAds);
            }
        }
    }

    /**
     * Show skip videos ads.
     *
     * @param activity the activity
     */
    public static void showSkipVideosAds(Activity activity) {
        if (isAdsVisible) {
            // The counter moves only when a placement is ready and cycles 1, 2, 3, 4, then back to
            // 1 instead of 5, so an ad shows on the first ready call and every fourth one after.
            if (UnityAds.isReady(revordedVideo) || UnityAds.isReady(videoAds)) {
                adscount = adscount + 1;
                if (adscount == 5) {
                    adscount = 1;
                }
            }
            // If the count is already 1 but no placement is ready, this still adds a listener and
            // shows nothing.
            if (adscount == 1) {
                UnityAds.addListener(new IUnityAdsListener() {
                    @Override
                    public void onUnityAdsReady(String placementId) {
                    }

                    @Override
                    public void onUnityAdsStart(String placementId) {
                    }

                    @Override
                    public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
                    }

                    @Override
                    public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
                    }
                });
                if (UnityAds.isReady(revordedVideo)) {
                    UnityAds.show(activity, revordedVideo);
                } else if (UnityAds.isReady(videoAds)) {
                    UnityAds.show(activity, videoAds);
                }
            }
        }
    }


    /**
     * Get fcm token string.
     *
     * @param context the context
     * @return the string
     */
    public static  String getFCMToken(Context context) {
        // Returns an empty string, never null, when no token has been stored yet.
        SharedPreferences sharedPref = context.getSharedPreferences(
                MyFirebaseMessagingService.PREFE_NAME, Context.MODE_PRIVATE);
        return sharedPref.getString(MyFirebaseMessagingService.FCM_TOKEN, "");
    }

    /**
     * Call fire base instance id.
     *
     * @param context the context
     */
    public static void CallFireBaseInstanceId(Context context) {
        try {
            FirebaseAnalytics.getInstance(context).getAppInstanceId()
                    .addOnCompleteListener(task -> {
                        // A failed task stores nothing; getResult would throw for it.
                        if (!task.isSuccessful()) {
                            return;
                        }
                        // A null result is stored as an empty string so readers can rely on the
                        // empty-string default.
                        String appInstanceId = task.getResult();
                        if(appInstanceId==null){
                            appInstanceId="";
                        }
                        SharedPreferences.Editor sharedPref = context.getSharedPreferences(
                                MyFirebaseMessagingService.PREFE_NAME, Context.MODE_PRIVATE).edit();
                        sharedPref.putString(MyFirebaseMessagingService.FCM_APPINSTANCE, appInstanceId);
                        // apply writes asynchronously, so an immediate getFireBaseInsatanceId call
                        // may still see the old value.
                        sharedPref.apply();

                    });
        } catch (Exception e) {
        }
    }

    /**
     * Get fire base insatance id string.
     *
     * @param context the context
     * @return the string
     */
    public static  String getFireBaseInsatanceId(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(
                MyFirebaseMessagingService.PREFE_NAME, Context.MODE_PRIVATE);
        return sharedPref.getString(MyFirebaseMessagingService.FCM_APPINSTANCE, "");
    }

    /**
     * The type Unity ads listener.
     */
    public static class UnityAdslistener implements IUnityAdsListener {
        /**
         * On unity ads ready.
         *
         * @param placementId the placement id
         */
        @Override
        public void onUnityAdsReady(String placementId) {
            // The ready flags are written on the UI thread; the zone cases are listed only to be
            // ignored.
            Utilities.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Placement ids are matched as exact strings and must match bannerAds,
                    // videoAds and revordedVideo above.
                    switch (placementId) {
                        case "video":
                            isVideoReady = true;
                            break;
                        case "rewardedVideo":
                            isRewordedVideoReady = true;
                            break;
                        case "banner":
                            isBannerRedy = true;

                            break;
                        case "defaultZone":
                            break;
                        case "defaultVideoAndPictureZone":
                            break;
                        case "rewardedVideoZone":
                            break;
                        case "incentivizedZone":
                            break;
                    }
                }
            });
        }

        /**
         * On unity ads start.
         *
         * @param placementId the placement id
         */
        @Override
        public void onUnityAdsStart(String placementId) {

        }

        /**
         * On unity ads finish.
         *
         * @param placementId the placement id
         * @param result      the result
         */
        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {

        }

        /**
         * On unity ads error.
         *
         * @param error   the error
         * @param message the message
         */
        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {

        }
    }

    /**
     * The type Unity banner listener.
     */
    public static class UnityBannerListener implements BannerView.IListener {

        /**
         * On banner loaded.
         *
         * @param bannerAdView the banner ad view
         */
        public void onBannerLoaded(BannerView bannerAdView) {
        }

        /**
         * On banner click.
         *
         * @param bannerAdView the banner ad view
         */
        public void onBannerClick(BannerView bannerAdView) {
        }

        /**
         * On banner failed to load.
         *
         * @param bannerAdView the banner ad view
         * @param errorInfo    the error info
         */
        @Override
        public void onBannerFailedToLoad(BannerView bannerAdView, BannerErrorInfo errorInfo) {

        }

        /**
         * On banner left application.
         *
         * @param bannerAdView the banner ad view
         */
        public void onBannerLeftApplication(BannerView bannerAdView) {
        }
    }


}
