package com.lorsalix.kannadapanchanga.models;

/** One fasting day of a month, read by Gson from the fasting data files. */
public class FastingModel {
    private String date;
    private String name;

    public String getDate() {
        return date;
    }

    public String getName() {
        return name;
    }
}
