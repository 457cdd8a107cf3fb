package com.lannedor.randomvideocallapp.roomdb;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A stored video. status 0 is the latest fetched batch, 1 a row marked removed; lastDate is the
 * day (yyyy/MM/dd) of the last sync.
 */
@Entity
public class Items {
    @PrimaryKey(autoGenerate = true)
    public int id;
    /**
     * The server's own id, kept as the string VideoDetails carries; id is a separate, purely local
     * key.
     */
    public String server_id;
    public String name;
    public String video_url;
    public String gender;
    /**
     * An int field, so a new row starts at 0 and counts as part of the latest batch unless
     * setStatus changes it.
     */
    public int status;
    public String lastDate;

    public void setServer_id(String server_id) {
        this.server_id = server_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getLastDate() {
        return lastDate;
    }

    public void setLastDate(String lastDate) {
        this.lastDate = lastDate;
    }
}
