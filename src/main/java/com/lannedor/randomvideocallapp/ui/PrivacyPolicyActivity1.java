/*
 * Shows the same policy page, from the same layout and address, as PrivacyPolicyActivity, but is
 * reached from UserNameActivity and returns there on back.
 */
package com.lannedor.randomvideocallapp.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.lannedor.randomvideocallapp.R;

public class PrivacyPolicyActivity1 extends AppCompatActivity {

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

        // UserNameActivity called finish() when it opened this screen, so back has to start it
        // again; CLEAR_TOP with SINGLE_TOP reuses an instance already in the task rather than
        // adding a second one.
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), UserNameActivity.class).addFlags
                (Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }
}
