package com.lanmevo.remindernote.database;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.lanmevo.remindernote.Entity.Notes;

import java.util.List;

@Dao
public interface NotesDao {
    @Query("SELECT * FROM notes WHERE day = :day AND month = :month AND year = :year ORDER BY reminderTime")
    LiveData<List<Notes>> getNotesForDay(int day, int month, int year);

    @Query("SELECT * FROM notes WHERE month = :month AND year = :year ORDER BY day, reminderTime")
    LiveData<List<Notes>> getNotesForMonth(int month, int year);

    @Insert
    long insert(Notes notes);

    @Update
    void update(Notes notes);

    @Delete
    void delete(Notes notes);
}
