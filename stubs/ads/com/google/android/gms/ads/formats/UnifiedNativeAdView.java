// Stand-in for the ad SDK (play-services-ads is not served): an ad service that has no ad.
// The container a native ad is shown in; with no ad service behind it, there is nothing to track.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class UnifiedNativeAdView extends FrameLayout {
    public UnifiedNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Views passed in are dropped here, unlike the real SDK, which registers them for the ad's
     * display and clicks.
     */
    public void setHeadlineView(View view) {
    }

    public void setMediaView(MediaView view) {
    }

    public void setNativeAd(UnifiedNativeAd ad) {
    }
}
