package com.calvelix.apboxhypp.service;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessagingService;

/**
 * Receives the push token from Firebase and keeps it where HypBoxUtilityUnity reads it. The push
 * extras Action_Id and Deeplink reach Splash_Screen with the launch intent.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * HypBoxUtilityUnity reads the token under these names. Renaming either one strands tokens
     * stored under the old names.
     */
    public static final String PREFE_NAME = "firebase_prefs";
    public static final String FCM_TOKEN = "fcm_token";
    public static final String FCM_APPINSTANCE = "fcm_appinstance";
    public static final String Action_Id = "Action_Id";
    public static final String Deeplink = "Deeplink";

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // Each new token replaces the last one. apply() writes to disk later, but readers in this
        // process see the value at once.
        getSharedPreferences(PREFE_NAME, Context.MODE_PRIVATE).edit().putString(FCM_TOKEN, token).apply();
    }
}
