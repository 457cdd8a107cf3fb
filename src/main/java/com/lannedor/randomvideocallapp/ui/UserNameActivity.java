/*
 * Lets the user enter and save a display name, then moves to HomeActivity, first showing an
 * interstitial ad if one has loaded. onCreate fills the field from the stored "username" or a
 * placeholder, and the bottom panel checks the length, saves the name and calls
 * showInterstitialAds. Both the ad's onAdClosed and that method's fallback start HomeActivity.
 * Back goes to UserProfileActivity, and the policy link goes to PrivacyPolicyActivity1, which
 * returns here.
 */
package com.lannedor.randomvideocallapp.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.lannedor.randomvideocallapp.R;
import com.lannedor.randomvideocallapp.utils.MyAdClass;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class UserNameActivity extends AppCompatActivity {

    InterstitialAd interstitialAd;
    EditText enter_name;
    SharedPreferences preferences;
    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_name);
        preferences = PreferenceManager.getDefaultSharedPreferences(UserNameActivity.this);

        MobileAds.initialize(UserNameActivity.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }

        });

        // Uses the medium native layout with false, unlike the big-banner screens.
        new MyAdClass().nativeAdMobCalled(UserNameActivity.this,
                "ca-app-pub-0000000000000000/0000000002", R.id.big_banner,
                R.layout.native_medium_banner,false);


        // Loading starts in onCreate; showInterstitialAds later checks isLoaded instead of waiting
        // for it.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.adMobFull2));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                startActivity(new Intent(getApplicationContext(), HomeActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                finish();
            }
        });

        enter_name = findViewById(R.id.enter_name);

        // A stored name is used only if it is longer than 3 characters; otherwise the field shows
        // "Anonymous User", which at 14 characters passes the save check unchanged.
        if (preferences.getString("username","").length()>3) {
            enter_name.setText(preferences.getString("username", ""));
        } else {
            enter_name.setText("Anonymous User");
        }
        findViewById(R.id.bottomPanel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs more than 4 characters: "Anna" (4) gets the toast, "Annie" (5) is saved.
                // The text is not trimmed, so spaces count.
                if (enter_name.getText().toString().length()>4) {
                    // The name is saved before the ad, so it is kept even if the user leaves
                    // during the ad.
                    preferences.edit().putString("username", enter_name.getText().toString()).apply();
                    showInterstitialAds();
                } else {
                    Toast.makeText(UserNameActivity.this, "Please Enter Your Name", Toast.LENGTH_LONG).show();
                }
            }
        });


        findViewById(R.id.privacy_policy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), PrivacyPolicyActivity1.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                finish();
            }
        });
    }

    public void showInterstitialAds() {
        // When the ad is shown, the forward waits for onAdClosed; if it has not loaded yet, the
        // screen moves on at once.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            startActivity(new Intent(getApplicationContext(), HomeActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() finishes this screen, and UserProfileActivity is then started, so
        // back leads there rather than to whatever lay beneath.
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), UserProfileActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }
}
