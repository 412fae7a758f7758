/*
 * Picks drawable resource ids for festival rows and event names. getFestivalIcon decides by the
 * festival's runtime subclass and returns -1 when none matches. getEventIcon tests a name against
 * keyword groups in a fixed order, each group mixing English keywords with native-script
 * spellings. The first group that matches wins, and a non-empty name that matches no group gets
 * the lotus icon. Neither method reads its ImageView or Context argument.
 */
package app.evtetor;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.lorsalix.gujaratipanchanga.R;
import com.lorsalix.kannadapanchanga.models.BaseFestival;
import com.lorsalix.kannadapanchanga.models.ChristianFestival;
import com.lorsalix.kannadapanchanga.models.Governmentestival;
import com.lorsalix.kannadapanchanga.models.HinduFestival;
import com.lorsalix.kannadapanchanga.models.IslamicFetival;

public class FestivalIconResolver {
    /**
     * Returns icon resource id for holiday/festival type
     */
    public static int getFestivalIcon(BaseFestival baseFestival, ImageView imgHolidayIcon, Context context) {

        // instanceof is false for null, so a null festival falls through every branch to -1, as
        // does any subclass that no branch names.
        if (baseFestival instanceof HinduFestival) {
            return R.drawable.hindu;
        } else if (baseFestival instanceof ChristianFestival) {
            return R.drawable.christians;
        } else if (baseFestival instanceof IslamicFetival) {
            return R.drawable.islamic;
        } else if (baseFestival instanceof Governmentestival) {
            return R.drawable.goverment;
        }
        return -1;
    }

    /**
     * Returns icon resource id for eventName
     */
    public static int getEventIcon(String eventName, ImageView imgAstroIcon, Context context) {

        // TextUtils.isEmpty covers both null and "", so the toLowerCase calls below never see
        // null, and the caller gets -1 rather than the lotus default.
        if (TextUtils.isEmpty(eventName)) {
            return -1;
        }

        // 🌑 Amavasa
        if (eventName.toLowerCase().contains("amavasya") || eventName.contains("અમાસ")) {
            // Most English keywords are compared against the lower-cased name, so "Amavasya" and
            // "AMAVASYA" both match, while native-script words are matched exactly as written.
            return R.drawable.ic_new_moon;
        }

        // ⚔️ Durga Ashtami
        if (eventName.toLowerCase().contains("ashtami") ||
                eventName.contains("ashtami") ||
                eventName.contains("દુર્ગાષ્ટમી") ||
                eventName.contains("આઠમ")) {

            // The order settles overlaps: a name containing both "ashtami" and "purnima" gets the
            // Durga icon, because this group is tested first.
            return R.drawable.ic_durga;
        }

        // 🌕 Purnima
        if (eventName.toLowerCase().contains("purnima") || eventName.contains("પૂર્ણિમા") || eventName.contains("પૂનમ")) {
            return R.drawable.ic_moon;
        }

        // 🙏 Karthigai
        if (eventName.toLowerCase().contains("karthigai") || eventName.contains("કાર્તિગાઈ")) {
            return R.drawable.karthigai;
        }

        // Sashti
        if (eventName.toLowerCase().contains("sashti") || eventName.contains("ષષ્ઠી") || eventName.contains("છઠ")) {
            return R.drawable.ic_food;
        }

        // Saptami
        if (eventName.toLowerCase().contains("saptami") || eventName.contains("સપ્તમી")) {
            return R.drawable.ic_kumbh_kalash_2;
        }

        // 🙏 Valaipirai
        if (eventName.contains("Valarpirai") || eventName.contains("\u0cb5\u0cbe\u0cb2\u0cb0\u0ccd\u0caa\u0cbf\u0cb0\u0cc8")) {
            // This group's English check is case-sensitive, so "Valarpirai" matches but
            // "valarpirai" does not.
            return R.drawable.valarpirai;
        }

        // Theipirai
        if (eventName.toLowerCase().contains("theipirai") || eventName.contains("\u0ca6\u0cbf\u0caa\u0cbf\u0cb0\u0cc8")) {
            return R.drawable.theipirai;
        }

        // 🐘 Sankashti Chaturthi
        if (eventName.toLowerCase().contains("Sankashti Chaturthi") || eventName.contains("\u0cb8\u0c82\u0c95\u0cb7\u0ccd\u0c9f\u0cbf \u0c9a\u0ca4\u0cc1\u0cb0\u0ccd\u0ca5\u0cbf") ||
                eventName.contains("translator") || eventName.toLowerCase().toLowerCase().contains("chaturthi") || eventName.contains("ચોથ")) {
            // A name whose lower-cased text contains "chaturthi" lands here, for example
            // "Sankashti Chaturthi" lowered to "sankashti chaturthi".
            return R.drawable.ic_ganeshaorange;
        }

        // ✨ Ekadashi
        if (eventName.toLowerCase().contains("ekadashi") || eventName.contains("એકાદશી")) {
            return R.drawable.ic_vishnu;
        }

        // 🔱 Shivratri
        if (eventName.toLowerCase().contains("shivaratri") || eventName.contains("શિવરાત્રિ") || eventName.contains("અગિયારશ")) {
            // A name reaches this test only after failing every group above, so "Ekadashi
            // Shivaratri" gets the Vishnu icon, not the Shiva one.
            return R.drawable.ic_shiva;
        }


        // Subamuhurtham
        if (eventName.toLowerCase().contains("subamuhurtham") || eventName.contains("\u0c85\u0cae\u0cb5\u0cbe\u0cb8\u0ccd\u0caf")) {
            return R.drawable.subamuhurtham;
        }

        // 🔱 Pradosh
        if (eventName.toLowerCase().contains("pradosh") || eventName.contains("પ્રદોષ")) {
            return R.drawable.pradosh;
        }


        // 🎉 Sankranti / Tehras
        if (eventName.toLowerCase().contains("sankranti") || eventName.contains("સંક્રાંતિ") || eventName.contains("તેરસ")) {
            // This is the last keyword group, and a non-empty name that fails it gets the lotus
            // default.
            return R.drawable.ic_kumbh_kalash;
        }

        // Default icon
        return R.drawable.ic_lotus_flower;
    }
}
