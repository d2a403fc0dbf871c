/*
 * Home screen with two image-and-label pairs that open the video and game dashboards, plus a
 * bottom banner ad. Before the views are set up, openDmsContent may hand the link held in
 * HypBoxUtilityUnity.DMS_content to another app. The home screen is therefore created underneath
 * whatever that link opens.
 */
package com.calvelix.apboxhypp.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.calvelix.apboxhypp.HypBoxUtilityUnity;
import com.calvelix.apboxhypp.R;
import com.unity3d.services.banners.BannerView;

public class MainActivity extends AppCompatActivity {
ImageView mImageViewVideos,mImageViewGames;
TextView mTextViewVideos,mTextViewGames;
    BannerView bottomBanner;
    RelativeLayout bottomBannerView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Runs before the views are found, so an opened link starts over this screen while
        // onCreate still finishes setting it up.
        openDmsContent();
        bottomBannerView= findViewById(R.id.bottomBanner);
        bottomBanner = HypBoxUtilityUnity.showBannerAds(this,bottomBannerView);
        mImageViewVideos = findViewById(R.id.mImageViewVideos);
        mImageViewGames = findViewById(R.id.mImageViewGames);
        mTextViewVideos = findViewById(R.id.mTextViewVideos);
        mTextViewGames = findViewById(R.id.mTextViewGames);

        // The image and the label share the same target so either one can be tapped; the videos
        // pair opens VideoDashboard.
        mImageViewVideos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(MainActivity.this,VideoDashboard.class);
                startActivity(intent);
            }
        });
        mTextViewVideos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(MainActivity.this,VideoDashboard.class);
                startActivity(intent);
            }
        });
        // Both games views open GameDashboardActivity in the same way.
        mImageViewGames.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(MainActivity.this,GameDashboardActivity.class);
                startActivity(intent);
            }
        });
        mTextViewGames.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(MainActivity.this,GameDashboardActivity.class);
                startActivity(intent);
            }
        });

    }
    /**
     * An empty DMS_content does nothing. Otherwise the whole string is opened with ACTION_VIEW. If
     * that throws, for example because no app handles it, the query part of the link is parsed and
     * opened as a link of its own. Every failure in this fallback is swallowed.
     */
    private void openDmsContent() {
        if(!HypBoxUtilityUnity.DMS_content.equals("")) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(HypBoxUtilityUnity.DMS_content));
                startActivity(intent);
            } catch (Exception e) {
                try {
                    Uri uri = Uri.parse(HypBoxUtilityUnity.DMS_content);
                    // For a link whose query is itself a full address, that address is what the
                    // fallback opens.
                    String query = uri.getQuery();
                    // open in Browser
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // A link without a query, or a query that nothing opens, keeps the home screen up.
                    intent.setData(Uri.parse(query));
                    startActivity(intent);
                } catch (Exception e1) {
                }
            }

        }
    }
}
