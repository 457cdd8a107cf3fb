/*
 * Shows an animated searching image under a "Searching For Partner" title for about five seconds,
 * then hands over to ConnectingActivity. onCreate sets up the ads and views and starts
 * LongOperation, whose background loop supplies the delay and whose onPostExecute performs the
 * forward. Back goes to HomeActivity instead.
 */
package com.lannedor.randomvideocallapp.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.lannedor.randomvideocallapp.R;
import com.lannedor.randomvideocallapp.utils.MyAdClass;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class SearchingActivity extends AppCompatActivity {
ImageView gifImageView;
TextView toolbar_name;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searching);

        MobileAds.initialize(SearchingActivity.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }

        });

        new MyAdClass().nativeAdMobCalled(SearchingActivity.this,
                "ca-app-pub-0000000000000000/0000000002", R.id.big_banner,
                R.layout.native_big_banner, true);

        gifImageView =findViewById(R.id.GifImageView);
        toolbar_name =findViewById(R.id.toolbar_name);


        toolbar_name.setText("Searching For Partner");


        // Glide loads the R.drawable.search resource into the ImageView.
        Glide.with(this).load(R.drawable.search).into(gifImageView);

        new LongOperation().execute();
    }

    @Override
    public void onBackPressed() {
        // No super call: rather than simply popping this screen, back replaces it with
        // HomeActivity.
        startActivity(new Intent(getApplicationContext(), HomeActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }




    private class LongOperation extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            // Five 1000 ms sleeps give about 5 seconds of delay; an interrupt only clears the flag
            // through Thread.interrupted() and moves on to the next step, so the loop always
            // finishes, at worst sooner.
            for (int i = 0; i < 5; i++) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    Thread.interrupted();
                }
            }
            return "Executed";
        }

        @Override
        protected void onPostExecute(String result) {

            // Runs on the main thread once the delay ends; finish() removes this screen so it is
            // not left beneath ConnectingActivity.
            startActivity(new Intent(getApplicationContext(), ConnectingActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            finish();
        }
    }

}
