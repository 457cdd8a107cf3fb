/*
 * Builds an interstitial for the given activity, takes its unit id from the adMobFull2 string
 * resource and starts a load with a default AdRequest.
 */
package com.lannedor.randomvideocallapp;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdClass {

    /**
     * Requests the exit interstitial from the ad service.
     */
    public static void ExitAppWall(Activity activity) {
        InterstitialAd exitAd = new InterstitialAd(activity);
        exitAd.setAdUnitId(activity.getString(R.string.adMobFull2));
        exitAd.loadAd(new AdRequest.Builder().build());
    }
}
