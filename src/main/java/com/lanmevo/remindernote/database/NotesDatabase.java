package com.lanmevo.remindernote.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.lanmevo.remindernote.Entity.Notes;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The notes store. Writes go through writeExecutor, off the main thread. */
@Database(entities = {Notes.class}, version = 1, exportSchema = false)
public abstract class NotesDatabase extends RoomDatabase {
    public static final ExecutorService writeExecutor = Executors.newSingleThreadExecutor();
    private static volatile NotesDatabase instance;

    public abstract NotesDao notesDao();

    public static NotesDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (NotesDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), NotesDatabase.class, "notes.db").build();
                }
            }
        }
        return instance;
    }
}
