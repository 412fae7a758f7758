/*
 * Turns JSON files read through PathResolver.readFileContent, plus an already parsed JSON object,
 * into model collections: nested fasting lists, a month-by-weekday rahu kala table, a day-of-month
 * map, festivals typed by Religion and auspicious dates by category. org.json walks the keyed
 * structure, and Gson binds each fragment to a model class. Failure handling differs per loader:
 * loadRahucalMap returns null on a JSON error, getDayModels skips days without a key, and
 * loadFestival and loadMuhurth fall back to empty results.
 */
package app.evtetor;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorsalix.kannadapanchanga.models.BaseFestival;
import com.lorsalix.kannadapanchanga.models.DayViewModel;
import com.lorsalix.kannadapanchanga.models.FastingModel;
import com.lorsalix.kannadapanchanga.models.Festival;
import com.lorsalix.kannadapanchanga.models.MuhurthModel;
import com.lorsalix.kannadapanchanga.models.RahucalModel;

import java.lang.reflect.Type;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads fasting lists, rahu kala tables and per-day evtetor data from JSON read through
 * PathResolver.
 */
public class FestivalDataLoader {
    private static final String logTag = "a";

    /**
     * Parses the whole file as a list of lists of FastingModel. The anonymous TypeToken subclass
     * keeps the nested generic type, which a plain class literal would lose to erasure.
     */
    public static ArrayList<ArrayList<FastingModel>> loadFastingList(Context context, String sourceStr) {
    String strFasting = PathResolver.readFileContent(context, sourceStr);

        // Define the type
        Type listType = new TypeToken<ArrayList<ArrayList<FastingModel>>>() {
        }.getType();

        // Convert JSON to ArrayList<ArrayList<FastingModel>>
        Gson gson = new Gson();
        return gson.fromJson(strFasting, listType);
    }
    /**
     * Month keys of the rahu kala JSON, looked up in this order by loadRahucalMap and reused as
     * its outer map keys.
     */
    public static final String[] monthNames = {"January", "February", "March", "April",
            "May", "June", "July", "August", "September", "October", "November", "December"};

    public static final String[] weekdayNames = {"Monday", "Tuesday", "Wednesday", "Thursday",
            "Friday", "Saturday", "Sunday"};
    /**
     * Builds a table of month name -> weekday name -> RahucalModel with all 84 cells.
     * getJSONObject throws on any missing month or weekday key, and the catch then returns null
     * instead of a partial table, so callers must handle null.
     */
    public static HashMap<String, HashMap<String, RahucalModel>> loadRahucalMap(Context context, String path) {
        HashMap<String, HashMap<String, RahucalModel>> monthMap = new HashMap<>();


        String jsonData = PathResolver.readFileContent(context, path);

        DateFormatSymbols symbols = new DateFormatSymbols();
        String[] monthNames = FestivalDataLoader.monthNames; // Use the fixed array

        String[] daysOfWeek = FestivalDataLoader.weekdayNames;

        try {
            HashMap<String, HashMap<String, RahucalModel>> parentMap = new HashMap<>();
            JSONObject root = new JSONObject(jsonData);

            for (int i = 0; i < monthNames.length; i++) {
                JSONObject monthObject = root.getJSONObject(monthNames[i]);
                HashMap<String, RahucalModel> dayMap = new HashMap<>();
                for (int j = 0; j < daysOfWeek.length; j++) {
                    JSONObject dayObject = monthObject.getJSONObject(daysOfWeek[j]);
                    String jsonString = monthObject.getJSONObject(daysOfWeek[j]).toString();
                    RahucalModel rahucalModel = new Gson().fromJson(jsonString, RahucalModel.class);
                    dayMap.put(daysOfWeek[j], rahucalModel);
                }
                parentMap.put(monthNames[i], dayMap);
            }
            return parentMap;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns a map of day of the month -> DayViewModel for one month. strMonthIndex is 1-based
     * and becomes Calendar's 0-based month, so "3" gives 2. totdays is that month's real length in
     * strYear, with leap years included.
     */
    public static HashMap<Integer, DayViewModel> getDayModels(JSONObject jobj, String strMonthIndex, String strYear) {
        int responseMonthIndex = Integer.parseInt(strMonthIndex) - 1;
        HashMap<Integer, DayViewModel> dayMap = new HashMap<>();
        Calendar mycal = Calendar.getInstance();
        mycal.set(Calendar.YEAR, Integer.parseInt(strYear));
        int month = Integer.parseInt(strMonthIndex) - 1;
        mycal.set(Calendar.MONTH, month);
        // Setting day 1 before any field is read keeps today's day, such as 31, from rolling a
        // shorter target month over into the next one.
        mycal.set(Calendar.DATE, 1);
        ArrayList<DayViewModel> dayModels = new ArrayList<>();
        int totdays = mycal.getActualMaximum(Calendar.DATE);
        // Locale.ENGLISH makes the month and weekday names match the JSON keys whatever the device
        // language. Each key is a two-digit day, the full month name, a four-digit year and the
        // full weekday name, separated by spaces.
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM yyyy EEEE", Locale.ENGLISH);
        System.out.print(sdf.format(mycal.getTime()));


        for (int i = 1; i <= totdays; i++) {

            mycal.set(Calendar.DATE, i);
            String date = sdf.format(mycal.getTime());
            try {
                // A day with no key throws JSONException and is caught below, so that day is
                // missing from the returned map.
                JSONArray jsonArray = jobj.getJSONArray(date);
                Log.e("json", jsonArray.toString());

                Gson g = new Gson();

                Type dayListType = new TypeToken<ArrayList<DayViewModel>>() {
                }.getType();
                ArrayList<DayViewModel> DayViewModelList = g.fromJson(jsonArray.toString(), dayListType);
                // Only the first model in the day's array is kept, so the array must not be empty.
                dayMap.put(i, DayViewModelList.get(0));
                Log.e(logTag, "getInfoAllDate: " + DayViewModelList.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        return dayMap;
    }

    /**
     * Reads a year's festivals: {"festivals": [{"date", "name", "type"}]}, where type is a Religion
     * value and decides the festival's class. A missing file gives no festivals.
     */
    public static Festival loadFestival(Context context, String path) {
        ArrayList<BaseFestival> festivals = new ArrayList<>();
        String json = PathResolver.readFileContent(context, path);
        if (json != null) {
            try {
                JSONArray array = new JSONObject(json).getJSONArray("festivals");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    // valueOf needs the exact constant name, case included. An unknown type throws
                    // IllegalArgumentException, which the JSONException catch does not handle.
                    Religion type = Religion.valueOf(item.getString("type"));
                    // Festival.kindOf turns the Religion into the type Gson builds, so each entry
                    // becomes the matching festival kind.
                    festivals.add(new Gson().fromJson(item.toString(), Festival.kindOf(type)));
                }
            } catch (JSONException e) {
                // A JSON error ends the loop, but the festivals parsed before it are kept and
                // returned.
                e.printStackTrace();
            }
        }
        return new Festival(festivals);
    }

    /**
     * Reads a year's auspicious dates, keyed by MuhurthCategory name. A missing file gives an empty map.
     */
    public static HashMap<String, ArrayList<MuhurthModel>> loadMuhurth(Context context, String path) {
        String json = PathResolver.readFileContent(context, path);
        Type type = new TypeToken<HashMap<String, ArrayList<MuhurthModel>>>() {
        }.getType();
        // A null result from Gson is replaced as well, so callers always receive a map.
        HashMap<String, ArrayList<MuhurthModel>> map = json == null ? null : new Gson().fromJson(json, type);
        return map == null ? new HashMap<>() : map;
    }
}
