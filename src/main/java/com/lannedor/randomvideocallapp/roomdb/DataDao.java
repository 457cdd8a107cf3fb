/*
 * Room generates the SQL access for the Items table from these annotated methods.
 */
package com.lannedor.randomvideocallapp.roomdb;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface DataDao {

    @Query("SELECT * FROM Items")
    List<Items> getVideos();

    @Insert
    void insertItems(Items items);

    /**
     * Rows of the batch just fetched: older rows were marked removed (status 1) before it.
     */
    @Query("SELECT COUNT(*) FROM Items WHERE status = 0")
    int getVideoCount();

    /**
     * There is no WHERE clause, so every row gets the date; the result is the number of rows
     * changed.
     */
    @Query("UPDATE Items SET lastDate = :lastDate")
    int UpdateItemLastDate(String lastDate);

    /**
     * Marks every existing row as removed, which has to happen before a new batch is inserted so
     * that only that batch keeps status 0.
     */
    @Query("UPDATE Items SET status = 1")
    int UpdateRemoveStatus();
}
