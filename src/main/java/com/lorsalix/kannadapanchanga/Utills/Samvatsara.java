package com.lorsalix.kannadapanchanga.Utills;

/**
 * The Samvatsara years that the app's data covers, in order; value is the Gregorian year in which
 * each one starts. Screens do not step outside these years.
 */
public enum Samvatsara {
    PARABHAVA("2026"),
    PLAVANGA("2027");

    private final String value;

    Samvatsara(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
