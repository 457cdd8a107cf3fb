/*
 * Home menu with a native ad and three buttons: start opens HomeActivity, privacy policy opens
 * PrivacyPolicyActivity, and share hands this activity to MyAdClass.share. Both navigation buttons
 * finish this screen, so getting back to it depends on the target starting it again.
 */
package com.lannedor.randomvideocallapp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.lannedor.randomvideocallapp.R;
import com.lannedor.randomvideocallapp.utils.MyAdClass;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class   UserHomeActivity extends AppCompatActivity {
    /**
     * Kept as a field for the share button; the native ad below is requested through a separate
     * MyAdClass instance.
     */
    MyAdClass myAdClass =new MyAdClass();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_1);
        MobileAds.initialize(UserHomeActivity.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }

        });

        // Fills R.id.big_banner with a native ad inflated from native_big_banner.
        new MyAdClass().nativeAdMobCalled(UserHomeActivity.this,
                "ca-app-pub-0000000000000000/0000000003", R.id.big_banner,
                R.layout.native_big_banner, true);


        findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CLEAR_TOP with SINGLE_TOP reuses a HomeActivity already in the task; finish()
                // drops this menu from the back stack.
                startActivity(new Intent(getApplicationContext(), HomeActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                finish();
            }
        });

        findViewById(R.id.privacy_policy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), PrivacyPolicyActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                // Because this screen finishes here, PrivacyPolicyActivity's back handler starts
                // UserHomeActivity again.
                finish();
            }
        });

        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myAdClass.share(UserHomeActivity.this);
            }
        });
    }


    @Override
    public void onBackPressed() {
        // super.onBackPressed() already finishes the activity, and nothing is started, so back
        // leaves this stack of screens from here.
        super.onBackPressed();
        finish();
    }



}
