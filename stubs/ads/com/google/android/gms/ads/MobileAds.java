// Stand-in for the ad SDK (play-services-ads is not served): an ad service that has no ad.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    /**
     * Nothing starts and the listener is never called here, unlike the real SDK, which calls it
     * once initialization finishes.
     */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
    }
}
