package com.lorsalix.kannadapanchanga.models;

/** A fasting day as the fasting lists show it: its date ("dd-MM-yyyy") and name. */
public class NewFastingModel {
    private final String date;
    private final String name;

    public NewFastingModel(String date, String name) {
        this.date = date;
        this.name = name;
    }

    public String getDate() {
        return date;
    }

    public String getName() {
        return name;
    }
}
