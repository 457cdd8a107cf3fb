/*
 * Reports whether a network is connected by asking ConnectivityManager for the active network.
 */
package com.lannedor.randomvideocallapp.rest;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class AppStatus {
    private final Context context;

    private AppStatus(Context context) {
        // Keeps the application context, so an instance never holds on to an activity.
        this.context = context.getApplicationContext();
    }

    public static AppStatus getInstance(Context context) {
        return new AppStatus(context);
    }

    /**
     * True when the device has a connected network.
     */
    public boolean isOnline() {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no network at all the active info is null, so both that case and a known but
        // disconnected network give false.
        return info != null && info.isConnected();
    }
}
