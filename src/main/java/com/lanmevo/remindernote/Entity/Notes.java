package com.lanmevo.remindernote.Entity;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * A note with a reminder. date is the day it belongs to and reminderTime the instant of the reminder
 * (both epoch milliseconds); repeat is the index in R.array.repeat; month is 1-based.
 */
@Entity(tableName = "notes")
public class Notes implements Serializable {
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String title;
    private String description;
    private long date;
    private long reminderTime;
    private int repeat;
    private int month;
    private int year;
    private int day;

    public Notes(String title, String description, long date, long reminderTime, int repeat, int month, int year, int day, int id) {
        this(title, description, date, reminderTime, repeat, month, year, day);
        this.id = id;
    }

    @Ignore
    public Notes(String title, String description, long date, long reminderTime, int repeat, int month, int year, int day) {
        this.title = title;
        this.description = description;
        this.date = date;
        this.reminderTime = reminderTime;
        this.repeat = repeat;
        this.month = month;
        this.year = year;
        this.day = day;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public long getDate() {
        return date;
    }

    public long getReminderTime() {
        return reminderTime;
    }

    public int getRepeat() {
        return repeat;
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }

    public int getDay() {
        return day;
    }
}
