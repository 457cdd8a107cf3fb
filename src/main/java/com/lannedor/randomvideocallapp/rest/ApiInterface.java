/*
 * Declares the one GET endpoint, which Retrofit resolves against BASE_URL; for example,
 * getVideoLinks("7") requests videos?id=7.
 */
package com.lannedor.randomvideocallapp.rest;

import com.lannedor.randomvideocallapp.model.VideoDetailsResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiInterface {

    /**
     * The videos whose server id is above the given one.
     */
    @GET("videos")
    Call<VideoDetailsResponse> getVideoLinks(@Query("id") String id);
}
