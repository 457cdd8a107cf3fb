/*
 * Shows a permission screen with a native ad and forwards to LoginActivity once camera access
 * (plus both storage permissions below Android 11) is granted. onCreate builds the layout, ads and
 * button, then reads the "isPermission" flag and jumps straight to login if it holds "true".
 * Otherwise the button calls permission(), whose listener writes that flag and does the same
 * forward on a full grant. Back presses are swallowed, so the screen is left only through a grant.
 */
package com.lannedor.randomvideocallapp.ui;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.lannedor.randomvideocallapp.R;
import com.lannedor.randomvideocallapp.utils.MyAdClass;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;
import java.util.Objects;

/**
 * Entry gate before login. Once camera and (before Android 11) both storage permissions are
 * granted, the string "true" is stored under "isPermission", and later launches skip this screen.
 */
public class PermissionActivity extends AppCompatActivity {
    /**
     * Default shared preferences, read by the skip check in onCreate and written by the grant
     * listener in permission().
     */
    SharedPreferences preferences;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);
        // Has to be assigned before the skip check below and before the button can be tapped,
        // since both go through it.
        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        // Empty completion callback: initialization is only started, and nothing waits for it
        // before the native ad request below.
        MobileAds.initialize(PermissionActivity.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }

        });

        // Fills R.id.big_banner with a native ad inflated from native_big_banner.
        new MyAdClass().nativeAdMobCalled(PermissionActivity.this,
                "ca-app-pub-0000000000000000/0000000001", R.id.big_banner,
                R.layout.native_big_banner, true);


        findViewById(R.id.defaultTh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                permission();
            }
        });

        // The "" default keeps a missing key from matching, so only the exact string "true" skips
        // the screen; CLEAR_TOP with SINGLE_TOP reuses a LoginActivity already in the task instead
        // of stacking another, and finish() keeps this screen off the back stack.
        if (Objects.equals(preferences.getString("isPermission", ""), "true")){
            startActivity(new Intent(getApplicationContext(), LoginActivity.class).
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            finish();
        }


    }

    /**
     * Empty override with no super call: back does nothing here, so the user stays until
     * permissions are granted.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * The permissions go through one request; storage is asked only before Android 11, as later
     * versions never grant it to this app. Only a full grant moves on; any denial leaves the user
     * here to tap the button again.
     */
    private void permission() {
        // The permission array is chosen by SDK level; onSameThread() delivers the listener on the
        // thread that called check(), here the main thread, so startActivity can be called from
        // it.
        Dexter.withActivity(PermissionActivity.this)
                .withPermissions(Build.VERSION.SDK_INT < Build.VERSION_CODES.R
                        ? new String[] {Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}
                        : new String[] {Manifest.permission.CAMERA})
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // A partial grant, such as camera allowed and storage denied on an older
                        // device, falls through silently; the flag is not written, so the next
                        // launch shows this screen again.
                        if (report.areAllPermissionsGranted()) {
                            SharedPreferences.Editor editor = preferences.edit();
                            // Stored as the string "true" because onCreate reads it with
                            // getString; writing a boolean under this key would make that read
                            // throw ClassCastException.
                            editor.putString("isPermission", "true");
                            editor.apply();

                            startActivity(new Intent(getApplicationContext(), LoginActivity.class).
                                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                            finish();

                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {

                        // Goes straight on to the system dialog without showing any explanation
                        // first.
                        token.continuePermissionRequest();
                    }
                }).onSameThread().check();
    }
}
