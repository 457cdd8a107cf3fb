/*
 * Builds a Retrofit implementation of whatever interface it is given, with Gson for JSON bodies
 * and callbacks delivered on the main thread.
 */
package com.lannedor.randomvideocallapp.rest;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    /**
     * The app's server; by default the stand-in server (stubs/server.py) on this machine.
     */
    public static String BASE_URL = "http://localhost:8089/";

    public static <S> S createService(Class<S> serviceClass) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                // Callbacks run on the main thread, as they do on a device.
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        // Posting to the main looper lets callbacks touch views; under Robolectric
                        // they run only when that looper is idled.
                        mainHandler.post(command);
                    }
                })
                .build();
        return retrofit.create(serviceClass);
    }
}
