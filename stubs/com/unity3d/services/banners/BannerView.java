// Stand-in for the Unity Ads SDK, which no registry here serves. No ad is fetched: load() reports
// the banner loaded as a plain grey placeholder of its size.
package com.unity3d.services.banners;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

public class BannerView extends View {
    public interface IListener {
        void onBannerLoaded(BannerView bannerAdView);

        void onBannerFailedToLoad(BannerView bannerAdView, BannerErrorInfo errorInfo);
    }

    private IListener listener;

    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
        float density = activity.getResources().getDisplayMetrics().density;
        setLayoutParams(new ViewGroup.LayoutParams(
                Math.round(size.getWidth() * density), Math.round(size.getHeight() * density)));
        setBackgroundColor(Color.LTGRAY);
    }

    public void setListener(IListener listener) {
        this.listener = listener;
    }

    /**
     * Calls onBannerLoaded at once; real Unity Ads fetches an ad first.
     */
    public void load() {
        if (listener != null) {
            listener.onBannerLoaded(this);
        }
    }
}
