/*
 * Splash screen that syncs a local Room table of videos with a server list, then shows an
 * interstitial ad and moves to PermissionActivity. getVideos reads the stored rows and picks a
 * path: a first row dated today leads to LongOperation and the ad; an older date runs upStatus and
 * fetches from the stored "LastId"; an empty table fetches from 0. getVideosFromServer saves each
 * item through saveVideoData, whose completion calls getCount, and updateLastDate stamps today's
 * date and re-enters getVideos, closing the loop. The ad's onAdClosed and the fallback in
 * showInterstitialAds both end in the same forward.
 */
package com.lannedor.randomvideocallapp.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.lannedor.randomvideocallapp.AdClass;
import com.lannedor.randomvideocallapp.R;
import com.lannedor.randomvideocallapp.model.VideoDetails;
import com.lannedor.randomvideocallapp.model.VideoDetailsResponse;
import com.lannedor.randomvideocallapp.rest.ApiClient;
import com.lannedor.randomvideocallapp.rest.ApiInterface;
import com.lannedor.randomvideocallapp.rest.AppStatus;
import com.lannedor.randomvideocallapp.roomdb.DatabaseClient;
import com.lannedor.randomvideocallapp.roomdb.Items;
import com.lannedor.randomvideocallapp.utils.LoadDialogErrors;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends Activity {

    /**
     * Assigned by GetTasks on a background thread; onPostExecute works from its parameter, which
     * holds the same list.
     */
    List<Items> videoDetailsList;
    LoadDialogErrors loadDialogErrors=new LoadDialogErrors();
    /**
     * Latest server batch; getCount compares the table's row count with its size. It is assigned
     * in onResponse before any saveVideoData call, so it is set by the time any count runs.
     */
    List<VideoDetails> videoDetails;

    String   TAG="SplashActivity";
    InterstitialAd interstitialAd;
    /**
     * Holds the int "LastId", the largest server id saved so far, used as the start of the next
     * fetch.
     */
    SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = PreferenceManager.getDefaultSharedPreferences(SplashActivity.this);
        setContentView(R.layout.activity_splash);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // The listener is attached right after loadAd; it only matters once showInterstitialAds
        // calls show(), which comes after the sync chain.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.adMobFull1));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                startActivity(new Intent(getApplicationContext(), PermissionActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                finish();
            }
        });
        if (AppStatus.getInstance(this).isOnline()) {
            AdClass.ExitAppWall(SplashActivity.this);
        }

        // Starts the sync chain; onCreate does not wait for it, and the splash layout stays up
        // until the chain reaches showInterstitialAds.
        getVideos();
    }



    /* get videos from database*/
    private void getVideos() {


        class GetTasks extends AsyncTask<Void, Void, List<Items>> {
            @Override
            protected List<Items> doInBackground(Void... voids) {
                // Runs off the main thread because Room refuses queries on it by default.
                videoDetailsList = DatabaseClient.getInstance(SplashActivity.this).getAppDatabase()
                        .dataDao().getVideos();
                return videoDetailsList;
            }

            @Override
            protected void onPostExecute(List<Items> storedItems) {
                super.onPostExecute(storedItems);


                // Only the first row's date is checked. Dates are "yyyy/MM/dd" strings, so a row
                // stamped on any earlier day fails equals against today's string and leads to a
                // refresh.
                if (storedItems.size() > 0) {
                    String date = getDateTime();
                    if (storedItems.get(0).getLastDate().equals(date)) {
                        new LongOperation().execute();
                    } else {
                        if(AppStatus.getInstance(SplashActivity.this).isOnline()) {

                            upStatus(); // mark video status as removed ...
                            // Fetches from the largest id saved so far; if the key was never
                            // written, getInt falls back to 0.
                            getVideosFromServer(preferences.getInt("LastId", 0));
                        } else {
                            loadDialogErrors.LoadDialog(SplashActivity.this,"Network Issue",
                                    "Please connect to the Internet");
                        }
                    }
                } else {   // if no data found call api
                    if(AppStatus.getInstance(SplashActivity.this).isOnline()) {
                        // Empty table: fetch starting from id 0.
                        getVideosFromServer(0);
                    } else {
                        loadDialogErrors.LoadDialog(SplashActivity.this,"Network Issue",
                                "Please connect to the Internet");

                    }
                }
            }
        }


        new GetTasks().execute();
    }




    private class LongOperation extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            // Five 600 ms sleeps hold the splash about 3 seconds before the ad; an interrupt
            // clears the flag and only cuts the current step short.
            for (int i = 0; i < 5; i++) {
                try {
                    Thread.sleep(600);
                } catch (InterruptedException e) {
                    Thread.interrupted();
                }
            }
            return "Executed";
        }

        @Override
        protected void onPostExecute(String result) {
            showInterstitialAds();
        }
    }

    public void showInterstitialAds() {
        // If the ad has not finished loading, the screen forwards at once rather than waiting;
        // once shown, onAdClosed does the forward instead.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            startActivity(new Intent(getApplicationContext(), PermissionActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            finish();
        }
    }




    /* get video details from server*/
    private void getVideosFromServer(int id) {

        ApiInterface apiInterface =
                ApiClient.createService(ApiInterface.class);
        Call<VideoDetailsResponse> callBack = apiInterface.getVideoLinks(String.valueOf(id));
        callBack.enqueue(new Callback<VideoDetailsResponse>() {
            @Override
            public void onResponse(Call<VideoDetailsResponse> call,
                                   Response<VideoDetailsResponse> response) {
                try {
                    // A null body or a null item list throws here and is handled by the catch
                    // below.
                    videoDetails = response.body().getItemDetails();

                    if (videoDetails.size() > 0) {
                        for (int i = 0; i < videoDetails.size(); i++) {

                            // Re-read for each item so the largest id in the batch wins: ids 3, 7,
                            // 5 with LastId 2 store 3, then 7, and leave 7 because 5 is not
                            // greater. apply() updates the in-memory value at once, so the next
                            // read sees it. A stored negative value counts as 0 only for this
                            // comparison.
                            int lastId = preferences.getInt("LastId", 0);
                            if (lastId<=0) {
                                lastId=0;
                            }
                            // parseInt throws NumberFormatException on a non-numeric id, which
                            // ends the loop and goes to the catch.
                            if (Integer.parseInt(videoDetails.get(i).getId()) > lastId) {
                                SharedPreferences.Editor editor = preferences.edit();
                                editor.putInt("LastId", Integer.parseInt(
                                        videoDetails.get(i).getId()));
                                editor.apply();
                            }
                            // Every item is saved, each in its own task, whether or not its id
                            // raised LastId.
                            saveVideoData(videoDetails.get(i).getId(),
                                    videoDetails.get(i).getName(),
                                    videoDetails.get(i).getVideo_url(),
                                    videoDetails.get(i).getGender());
                        }
                    } else {   // it means all id are fetched

                         // An empty batch means there is nothing newer: stamping today's date lets
                         // the next getVideos pass take the LongOperation path.
                         updateLastDate();
                    }
                } catch (Exception e) {
                        // Any parse or null error still stamps today's date before the dialog, so
                        // getVideos runs again when rows exist.
                        updateLastDate();


                        loadDialogErrors.LoadDialog(SplashActivity.this,"Data Not Found",
                                "Data Not Found . \n  Please Try After some time!!! ");


                }

            }

            @Override
            public void onFailure(Call<VideoDetailsResponse> call,
                                   Throwable t) {

                // On failure today's date is stamped too. When rows exist, getVideos then
                // continues with them; with none, the splash stays without retrying.
                updateLastDate();
            }
        });

    }




    /* save video data into room database*/
    private void saveVideoData(final String id, final String name, final String videoUrl,
                               final String gender) {


        class SaveVideo extends AsyncTask<Void, Void, Void> {

            @Override
            protected Void doInBackground(Void... voids) {

                Items items = new Items();
                items.setServer_id(id);
                items.setName(name);
                items.setVideo_url(videoUrl);
                items.setGender(gender);
                // New rows start with status 0 and today's date, so the date check in getVideos
                // passes for them once the loop returns there.
                items.setStatus(0);

                items.setLastDate(getDateTime());

                DatabaseClient.getInstance(getApplicationContext()).getAppDatabase()
                        .dataDao().insertItems(items);
                return null;
            }


            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);

                // Runs after each single insert, not once per batch.
                getCount();

            }
        }

        new SaveVideo().execute();
    }

    private void getCount() {
        class GetRowCount extends AsyncTask<Void,Void,Integer> {


            @Override
            protected Integer doInBackground(Void... voids) {
                return DatabaseClient.getInstance(SplashActivity.this).getAppDatabase().
                        dataDao().getVideoCount() ;


            }

            @Override
            protected void onPostExecute(Integer count) {
                super.onPostExecute(count);

                // Compares the table's total row count with this batch's size; for a fresh table
                // and a batch of 10, they match once the count reaches 10, and then the date is
                // stamped.
                if (count==videoDetails.size()) {
                    updateLastDate();
                }

            }
        }
        new GetRowCount().execute();
    }


    /**
     * Stamps today's date through the DAO and re-runs getVideos if any row was stamped. The cycle
     * ends once the first row carries today's date, or at once when nothing is stored.
     */
    private void updateLastDate() {


        class UpdateDate extends AsyncTask<Void, Void, Integer> {

            @Override
            protected Integer doInBackground(Void... voids) {
                return DatabaseClient.getInstance(SplashActivity.this).getAppDatabase()
                        .dataDao().UpdateItemLastDate(getDateTime());

            }

            @Override
            protected void onPostExecute(Integer aInteger) {
                super.onPostExecute(aInteger);

                // Re-entering getVideos is what finally sends the splash to LongOperation, because
                // the first row now carries today's date.
                if (aInteger > 0) {
                    getVideos();
                }

            }
        }

        new UpdateDate().execute();
    }


    private void upStatus() {

        class UpdateStatus extends AsyncTask<Void, Void, Integer> {

            @Override
            protected Integer doInBackground(Void... voids) {
                // The returned count is not used, and the fetch that getVideos starts right after
                // upStatus does not wait for this task.
                return DatabaseClient.getInstance(SplashActivity.this).getAppDatabase()
                        .dataDao().UpdateRemoveStatus();

            }

            @Override
            protected void onPostExecute(Integer aInteger) {
                super.onPostExecute(aInteger);
            }
        }

        new UpdateStatus().execute();
    }



    private String getDateTime() {
        // Date only, with zero padding, so two timestamps on the same local day give equal strings
        // and the check in getVideos flips at local midnight.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
        Date date = new Date();
        return dateFormat.format(date);
    }




}
