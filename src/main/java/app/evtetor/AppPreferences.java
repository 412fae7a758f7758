/*
 * Stores and reads named boolean flags in the private "pref_app" preferences file, so a value
 * written by setAppFlag is what getAppFlag later returns.
 */
package app.evtetor;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {

    public static void setAppFlag(Context mContext, String flag, boolean val) {
        SharedPreferences prefs = mContext.getSharedPreferences("pref_app", Context.MODE_PRIVATE);
        prefs.edit().putBoolean(flag, val).apply();
    }
    public static boolean getAppFlag(Context mContext,String flag) {
        SharedPreferences prefs = mContext.getSharedPreferences("pref_app", Context.MODE_PRIVATE);
        // A flag that was never set reads as true, not false.
        return prefs.getBoolean(flag, true);
    }
}
