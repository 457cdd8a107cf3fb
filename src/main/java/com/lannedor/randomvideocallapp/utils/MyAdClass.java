/*
 * Fills a screen's ad slot with a native ad and opens a share chooser for the app.
 * nativeAdMobCalled returns at once; later, when an ad arrives, the listener inflates the given
 * layout, binds the headline and optional media view, and swaps it into the container.
 */
package com.lannedor.randomvideocallapp.utils;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannedor.randomvideocallapp.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class MyAdClass {

    /**
     * Requests a native ad; when one loads, layoutId is inflated into the view containerId.
     * withMedia is true for the layouts that hold a MediaView (ad_media).
     */
    public void nativeAdMobCalled(final Activity activity, String adUnitId, final int containerId,
                                  final int layoutId, final boolean withMedia) {
        // If no ad loads, the listener never runs and the container keeps whatever it already
        // showed.
        new AdLoader.Builder(activity, adUnitId)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                        ViewGroup container = activity.findViewById(containerId);
                        // The layout's root must be a UnifiedNativeAdView that holds ad_headline,
                        // or the cast or setText fails; with attachToRoot false the container only
                        // supplies layout params.
                        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity
                                .getLayoutInflater().inflate(layoutId, container, false);
                        TextView headline = adView.findViewById(R.id.ad_headline);
                        headline.setText(ad.getHeadline());
                        adView.setHeadlineView(headline);
                        if (withMedia) {
                            // Asset views are registered before setNativeAd, so the ad is bound to
                            // views that are already known.
                            adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
                        }
                        adView.setNativeAd(ad);
                        // Clearing first means a second load replaces the shown ad instead of
                        // stacking two.
                        container.removeAllViews();
                        container.addView(adView);
                    }
                })
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    /**
     * Opens the system share chooser with a link to this app.
     */
    public void share(Activity activity) {
        // The link ends with this app's package name, read at run time, so it follows the
        // installed package.
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id="
                        + activity.getPackageName());
        // The chooser asks for a target app every time instead of using a saved default.
        activity.startActivity(Intent.createChooser(intent, "Share via"));
    }
}
