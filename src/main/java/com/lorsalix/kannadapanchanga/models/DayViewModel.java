/*
 * Plain data holder with no logic of its own. Gson fills the private fields from the day JSON, so
 * each field name must match its key under Gson's default naming, and a key absent from a day
 * leaves that field null. Each getter returns the stored list itself rather than a copy, so a
 * caller that edits the list changes the model.
 */
package com.lorsalix.kannadapanchanga.models;

import java.util.ArrayList;

/**
 * One day's panchang, read by Gson from the day data files. Each entry is a list: the first item is
 * the value shown, and a kalam holds one or two time ranges.
 */
public class DayViewModel {
    private ArrayList<String> tithi;
    private ArrayList<String> nakshatra;
    private ArrayList<String> yoga;
    private ArrayList<String> paksha;
    private ArrayList<String> sunsign;
    private ArrayList<String> moonsign;
    private ArrayList<String> sunrise;
    private ArrayList<String> sunset;
    private ArrayList<String> amritKalam;
    private ArrayList<String> abhijit;
    /**
     * The tests compare index 0 of rahuKalam, gulikaiKalam and yamaganda with the first time on
     * screen, and index 1 of gulikaiKalam and amritKalam with the second time.
     */
    private ArrayList<String> rahuKalam;
    private ArrayList<String> gulikaiKalam;
    private ArrayList<String> yamaganda;

    public ArrayList<String> getTithi() {
        return tithi;
    }

    public ArrayList<String> getNakshatra() {
        return nakshatra;
    }

    public ArrayList<String> getYoga() {
        return yoga;
    }

    public ArrayList<String> getPaksha() {
        return paksha;
    }

    public ArrayList<String> getSunsign() {
        return sunsign;
    }

    public ArrayList<String> getMoonsign() {
        return moonsign;
    }

    public ArrayList<String> getSunrise() {
        return sunrise;
    }

    public ArrayList<String> getSunset() {
        return sunset;
    }

    public ArrayList<String> getAmritKalam() {
        return amritKalam;
    }

    public ArrayList<String> getAbhijit() {
        return abhijit;
    }

    public ArrayList<String> getRahuKalam() {
        return rahuKalam;
    }

    public ArrayList<String> getGulikaiKalam() {
        return gulikaiKalam;
    }

    public ArrayList<String> getYamaganda() {
        return yamaganda;
    }
}
