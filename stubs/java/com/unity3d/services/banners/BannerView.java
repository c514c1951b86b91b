// Stand-in for the Unity Ads SDK's BannerView (outside code that no registry serves): a plain
// banner that loads at once once Unity Ads is initialized and shows a grey "Ad" box of its size.
package com.unity3d.services.banners;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.unity3d.ads.UnityAds;

public class BannerView extends FrameLayout {
    public interface IListener {
        void onBannerLoaded(BannerView bannerAdView);

        void onBannerShown(BannerView bannerAdView);

        void onBannerClick(BannerView bannerAdView);

        void onBannerFailedToLoad(BannerView bannerAdView, BannerErrorInfo errorInfo);

        void onBannerLeftApplication(BannerView bannerAdView);
    }

    private final String placementId;
    private IListener listener;
    private boolean destroyed;

    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
        this.placementId = placementId;
        float density = activity.getResources().getDisplayMetrics().density;
        setMinimumWidth((int) (size.getWidth() * density));
        setMinimumHeight((int) (size.getHeight() * density));
        setBackgroundColor(Color.rgb(0x44, 0x44, 0x44));
    }

    public IListener getListener() {
        return listener;
    }

    public void setListener(IListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the Unity Ads SDK, which requests an ad over the network and answers the listener
     * later, this stub adds a local grey "Ad" label and calls onBannerLoaded before returning.
     */
    public void load() {
        if (destroyed) return;
        if (!UnityAds.isInitialized()) {
            if (listener != null) {
                listener.onBannerFailedToLoad(this,
                        new BannerErrorInfo("Unity Ads is not initialized (" + placementId + ")"));
            }
            return;
        }
        removeAllViews();
        TextView label = new TextView(getContext());
        label.setText("Ad");
        label.setTextColor(Color.WHITE);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
        if (listener != null) listener.onBannerLoaded(this);
    }

    public void destroy() {
        destroyed = true;
        listener = null;
        removeAllViews();
    }
}
