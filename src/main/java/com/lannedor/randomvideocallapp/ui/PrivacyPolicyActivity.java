/*
 * Shows a privacy policy web page in a WebView with JavaScript and automatic image loading
 * enabled, and on back returns to UserHomeActivity, the screen whose privacy button opens it.
 */
package com.lannedor.randomvideocallapp.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.lannedor.randomvideocallapp.R;

public class PrivacyPolicyActivity extends AppCompatActivity {

    WebView webview;


    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        webview =findViewById(R.id.webview);

        webview.getSettings().setLoadsImagesAutomatically(true);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webview.loadUrl("https://privacy-policy.example/");

    }

    @Override
    public void onBackPressed() {

        // super.onBackPressed() already finishes this activity; UserHomeActivity finished itself
        // when it opened this screen, so it has to be started again here or back would leave
        // nothing of it beneath.
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), UserHomeActivity.class).addFlags
                (Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }
}
