/*
 * Builds relative file paths from the stored language preference and reads file content through
 * Utility.readFile for the data loaders.
 */
package app.evtetor;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorsalix.kannadapanchanga.Utills.Utility;

public class PathResolver {
    /**
     * Build localized path based on language code.
     */
    public static String buildLocalizedPath(Context context, String language, String fileName) {
        SharedPreferences pref = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
        String currentLanguageCode = pref.getString("Language", "gu");

        // The layout depends on the stored "Language" value, defaulting to "gu": with "gu", ("hi",
        // "a.json") gives "hi/a.json"; with any other code it gives "hi/hi-english/a.json".
        boolean isDefaultLang = currentLanguageCode.equals("gu");
        return isDefaultLang ? language + "/" + fileName : language + "/" + language + "-english/" + fileName;
    }

    public static String readFileContent(Context context, String path) {
        return Utility.readFile(path, context);
    }
}
