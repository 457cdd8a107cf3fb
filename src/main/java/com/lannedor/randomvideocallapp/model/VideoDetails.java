/*
 * Gson fills these private fields by their JSON key names, so renaming a field changes which key
 * is read; a key that is absent leaves its field null.
 */
package com.lannedor.randomvideocallapp.model;

/**
 * One video as the server sends it; every field, the id included, arrives as a string.
 */
public class VideoDetails {
    private String id;
    private String name;
    private String video_url;
    private String gender;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getVideo_url() {
        return video_url;
    }

    public String getGender() {
        return gender;
    }
}
