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

/**
 * Resolves drawable ids for festivals and events. -1 means no icon.
 */
public class FestivalIconResolver {
    /**
     * Returns icon resource id for holiday/festival type
     */
    public static int getFestivalIcon(BaseFestival baseFestival, ImageView imgHolidayIcon, Context context) {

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
     * Returns icon resource id for struct_event
     */
    public static int getEventIcon(String struct_event, ImageView imgAstroIcon, Context context) {

        // Null or empty text gives -1. Non-empty text with no match falls through to the lotus
        // icon.
        if (TextUtils.isEmpty(struct_event)) {
            return -1;
        }

        // 🌑 Amavasa
        if (struct_event.toLowerCase().contains("amavasya") || struct_event.contains("અમાસ")) {
            return R.drawable.ic_new_moon;
        }

        // ⚔️ Durga Ashtami
        if (struct_event.toLowerCase().contains("ashtami") ||
                struct_event.contains("ashtami") ||
                struct_event.contains("દુર્ગાષ્ટમી") ||
                struct_event.contains("આઠમ")) {

            return R.drawable.ic_durga;
        }

        // 🌕 Purnima
        if (struct_event.toLowerCase().contains("purnima") || struct_event.contains("પૂર્ણિમા") || struct_event.contains("પૂનમ")) {
            return R.drawable.ic_moon;
        }

        // 🙏 Karthigai
        if (struct_event.toLowerCase().contains("karthigai") || struct_event.contains("કાર્તિગાઈ")) {
            return R.drawable.karthigai;
        }

        // Sashti
        if (struct_event.toLowerCase().contains("sashti") || struct_event.contains("ષષ્ઠી") || struct_event.contains("છઠ")) {
            return R.drawable.ic_food;
        }

        // Saptami
        if (struct_event.toLowerCase().contains("saptami") || struct_event.contains("સપ્તમી")) {
            return R.drawable.ic_kumbh_kalash_2;
        }

        // 🙏 Valaipirai
        if (struct_event.contains("Valarpirai") || struct_event.contains("\u0cb5\u0cbe\u0cb2\u0cb0\u0ccd\u0caa\u0cbf\u0cb0\u0cc8")) {
            return R.drawable.valarpirai;
        }

        // Theipirai
        if (struct_event.toLowerCase().contains("theipirai") || struct_event.contains("\u0ca6\u0cbf\u0caa\u0cbf\u0cb0\u0cc8")) {
            return R.drawable.theipirai;
        }

        // 🐘 Sankashti Chaturthi
        if (struct_event.toLowerCase().contains("Sankashti Chaturthi") || struct_event.contains("\u0cb8\u0c82\u0c95\u0cb7\u0ccd\u0c9f\u0cbf \u0c9a\u0ca4\u0cc1\u0cb0\u0ccd\u0ca5\u0cbf") ||
                struct_event.contains("translator") || struct_event.toLowerCase().toLowerCase().contains("chaturthi") || struct_event.contains("ચોથ")) {
            return R.drawable.ic_ganeshaorange;
        }

        // ✨ Ekadashi
        if (struct_event.toLowerCase().contains("ekadashi") || struct_event.contains("એકાદશી")) {
            return R.drawable.ic_vishnu;
        }

        // 🔱 Shivratri
        if (struct_event.toLowerCase().contains("shivaratri") || struct_event.contains("શિવરાત્રિ") || struct_event.contains("અગિયારશ")) {
            return R.drawable.ic_shiva;
        }


        // Subamuhurtham
        if (struct_event.toLowerCase().contains("subamuhurtham") || struct_event.contains("\u0c85\u0cae\u0cb5\u0cbe\u0cb8\u0ccd\u0caf")) {
            return R.drawable.subamuhurtham;
        }

        // 🔱 Pradosh
        if (struct_event.toLowerCase().contains("pradosh") || struct_event.contains("પ્રદોષ")) {
            return R.drawable.pradosh;
        }


        // 🎉 Sankranti / Tehras
        if (struct_event.toLowerCase().contains("sankranti") || struct_event.contains("સંક્રાંતિ") || struct_event.contains("તેરસ")) {
            return R.drawable.ic_kumbh_kalash;
        }

        // Default icon
        return R.drawable.ic_lotus_flower;
    }
}
