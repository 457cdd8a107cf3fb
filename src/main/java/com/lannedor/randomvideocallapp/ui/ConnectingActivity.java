/*
 * Reads every stored Items row in a background AsyncTask, then on the main thread picks one with
 * Random, shows its name and starts its URL in the VideoView; an empty table shows a notice
 * instead. Back opens HomeActivity and finishes this screen.
 */
package com.lannedor.randomvideocallapp.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.lannedor.randomvideocallapp.R;
import com.lannedor.randomvideocallapp.roomdb.DatabaseClient;
import com.lannedor.randomvideocallapp.roomdb.Items;

import java.util.List;
import java.util.Random;

/**
 * The "call": a stored video picked at random plays as the partner. Back starts HomeActivity
 * again, since SearchingActivity finished itself when it opened this screen.
 */
public class ConnectingActivity extends AppCompatActivity {
    VideoView videoView;
    TextView partnerName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connecting);
        videoView = findViewById(R.id.video_view);
        partnerName = findViewById(R.id.partner_name);

        // An AsyncTask keeps the query off the main thread, which Room rejects; doInBackground
        // runs the query and onPostExecute receives the list back on the main thread.
        class GetTasks extends AsyncTask<Void, Void, List<Items>> {
            @Override
            protected List<Items> doInBackground(Void... voids) {
                // getVideos has no status filter, so rows marked removed (status 1) can be picked
                // as well.
                return DatabaseClient.getInstance(ConnectingActivity.this).getAppDatabase()
                        .dataDao().getVideos();
            }

            @Override
            protected void onPostExecute(List<Items> videos) {
                // Returning here matters because nextInt(0) would throw on an empty list.
                if (videos.isEmpty()) {
                    partnerName.setText("No partner available, please try again later");
                    return;
                }
                // nextInt(size) yields an index from 0 to size-1; with two rows, each is picked
                // half the time.
                Items partner = videos.get(new Random().nextInt(videos.size()));
                partnerName.setText(partner.getName());
                videoView.setVideoURI(Uri.parse(partner.getVideo_url()));
                videoView.start();
            }
        }
        new GetTasks().execute();
    }

    @Override
    public void onBackPressed() {
        // CLEAR_TOP with SINGLE_TOP reuses a HomeActivity already in the task instead of stacking
        // a second one.
        startActivity(new Intent(getApplicationContext(), HomeActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }
}
