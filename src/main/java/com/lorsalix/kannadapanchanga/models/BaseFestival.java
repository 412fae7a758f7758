package com.lorsalix.kannadapanchanga.models;

/** A festival or holiday on a date; its subclass tells its kind. */
public class BaseFestival {
    private String name;
    private String date;

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }
}
