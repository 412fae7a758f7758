package com.lorsalix.kannadapanchanga.models;

/** An auspicious date ("dd-MM-yyyy") and its time range, read by Gson from the muhurth data files. */
public class MuhurthModel {
    private String date;
    private String time;

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }
}
