package com.lorsalix.kannadapanchanga.models;

/** Rahu kala, gulika and yamaganda times of one weekday in one month, read by Gson. */
public class RahucalModel {
    private String rahukal;
    private String gulika;
    private String yamaganda;

    public String getRahukal() {
        return rahukal;
    }

    public String getGulika() {
        return gulika;
    }

    public String getYamaganda() {
        return yamaganda;
    }
}
