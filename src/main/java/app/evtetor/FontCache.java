/*
 * Holds a lazily created shared FontCache with typeface and string maps, and loads fonts by
 * resource id through FontLoader.
 */
package app.evtetor;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

import fonts.FontLoader;

public class FontCache {

    static FontCache instance;
    HashMap<String, Typeface> typefaceCache = new HashMap<>();
    HashMap<String,String> stringCache = new HashMap<>();
    public static FontCache getInstance(){
        if(instance == null)
            instance = new FontCache();
        return instance;
    }

    /**
     * This method is static and caches nothing: each call goes to FontLoader.getFont and never
     * touches the instance maps.
     */
    public static Typeface loadTypeface(Context con,int fontResId){
        return FontLoader.getFont(con,fontResId);
    }

    public void putString(String key,String value){
        stringCache.put(key, value);
    }

}
