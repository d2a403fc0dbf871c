/*
 * Start-up screen that initialises Unity Ads, hands off to HypBoxPreviewActivity and closes
 * itself, then may open a link passed in its launch extras.
 */
package com.calvelix.apboxhypp.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.calvelix.apboxhypp.HypBoxPreviewActivity;
import com.calvelix.apboxhypp.HypBoxUtilityUnity;
import com.calvelix.apboxhypp.service.MyFirebaseMessagingService;

public class Splash_Screen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Initialize Unity Ads
        HypBoxUtilityUnity.initializeUnityAds(this);

        // The preview screen is started and this one finished first; the extras are still read
        // afterwards because finish only schedules the close.
        Intent intent = new Intent(getBaseContext(), HypBoxPreviewActivity.class);
        startActivity(intent);
        finish();

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String Action_Id = extras.getString(MyFirebaseMessagingService.Action_Id);
            String Deeplink = extras.getString(MyFirebaseMessagingService.Deeplink);
            // Only an action id of "1", in any letter case, with a link, opens the link.
            if (Action_Id != null && Action_Id.equalsIgnoreCase("1") && Deeplink != null) {
                try {
                    Intent firebase = new Intent(Intent.ACTION_VIEW, Uri.parse(Deeplink));
                    firebase.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Tries a fixed browser package first; if that app is absent and startActivity
                    // throws, the catch opens the same link instead.
                    firebase.setPackage("com.android.chrome");
                    startActivity(firebase);
                } catch (Exception e) {
                    // The new-task flag is kept but no package is set, so the system chooses any
                    // app that handles the link.
                    Intent firebase = new Intent(Intent.ACTION_VIEW, Uri.parse(Deeplink));
                    firebase.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    startActivity(firebase);
                }

            }
        }
    }
}
