package com.lorsalix.kannadapanchanga.models;

/** A chip in an empty cell of the month grid that opens a list: type 0 festivals, 1 fasting days, 2 muhurthas. */
public class TempararyModel {
    public final Integer type;
    private final CharSequence text;

    public TempararyModel(int type, CharSequence text) {
        this.type = type;
        this.text = text;
    }

    public CharSequence getText() {
        return text;
    }
}
