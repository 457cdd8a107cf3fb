/*
 * Gson target for one getVideoLinks answer; itemDetails stays null when the key is absent.
 */
package com.lannedor.randomvideocallapp.model;

import java.util.List;

/**
 * The server's answer: {"itemDetails": [ ...videos... ]}.
 */
public class VideoDetailsResponse {
    private List<VideoDetails> itemDetails;

    public List<VideoDetails> getItemDetails() {
        return itemDetails;
    }
}
