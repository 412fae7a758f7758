/*
 * Checks FestivalDataLoader and FestivalIconResolver against the bundled 2026 data files under
 * Robolectric. Paths come from PathResolver.buildLocalizedPath, whose result follows the
 * "Language" entry in the "pref" preferences, so switching that entry to English points to another
 * file. Missing year files and files without the expected keys must give empty or null results
 * rather than errors. Icons are checked by festival class and by event name, including which name
 * rule wins when several match.
 */
package app.evtetor

import android.content.Context
import org.robolectric.RuntimeEnvironment
import com.lorsalix.gujaratipanchanga.R
import com.lorsalix.kannadapanchanga.models.BaseFestival
import com.lorsalix.kannadapanchanga.models.ChristianFestival
import com.lorsalix.kannadapanchanga.models.Governmentestival
import com.lorsalix.kannadapanchanga.models.HinduFestival
import com.lorsalix.kannadapanchanga.models.IslamicFetival
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FestivalDataLoaderTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    private fun path(file: String) = PathResolver.buildLocalizedPath(context, "gu", file)

    /**
     * commit() writes synchronously, so the next path built already sees the new language.
     */
    private fun useLanguage(code: String) =
        context.getSharedPreferences("pref", Context.MODE_PRIVATE).edit().putString("Language", code).commit()

    @Test
    fun fastingListHasTwelveMonthsFromTheLocalizedFile() {
        val gujarati = FestivalDataLoader.loadFastingList(context, path("fasting_2026.json"))
        assertEquals(12, gujarati.size)
        // Index 11 is December, and the entry is found by its dd-MM-yyyy date.
        assertEquals("અમાસ", gujarati[11].first { it.date == "09-12-2026" }.name)

        useLanguage("en")
        // Worked example: with "en" saved, a gu-english folder is placed under the "gu" folder, in
        // front of the file name.
        assertEquals("gu/gu-english/fasting_2026.json", path("fasting_2026.json"))
        val english = FestivalDataLoader.loadFastingList(context, path("fasting_2026.json"))
        assertEquals("Amavasya", english[11].first { it.date == "09-12-2026" }.name)
    }

    @Test
    fun rahuKalaMapHoldsEveryMonthAndWeekdayOrNothing() {
        val map = FestivalDataLoader.loadRahucalMap(context, path("rahukal.json"))!!
        // The map holds twelve month keys, each mapping English weekday names to the three time
        // ranges.
        assertEquals(12, map.size)
        assertEquals(7, map["December"]!!.size)
        assertEquals("08:30 AM - 09:51 AM", map["December"]!!["Monday"]!!.rahukal)
        // A file without the month keys gives no partial map.
        assertNull(FestivalDataLoader.loadRahucalMap(context, path("days_2026.json")))
    }

    @Test
    fun dayModelsAreKeyedByDayAndSkipDatesWithoutData() {
        val days = JSONObject(PathResolver.readFileContent(context, path("days_2026.json")))
        // Day models are keyed by day of month. A month with no entries in the file, like
        // November, gives an empty map.
        val december = FestivalDataLoader.getDayModels(days, "12", "2026")
        assertEquals(31, december.size)
        assertEquals("અમાસ", december[9]!!.tithi[0])
        assertEquals(2, december[3]!!.amritKalam.size)
        // A single field such as abhijit can be null, while a list field such as amritKalam can
        // hold more than one range.
        assertNull(december[2]!!.abhijit)
        assertEquals(0, FestivalDataLoader.getDayModels(days, "11", "2026").size)
    }

    @Test
    fun festivalsAndMuhurthDatesComeFromTheYearsFiles() {
        val festival = FestivalDataLoader.loadFestival(context, path("festivals_2026.json"))
        assertEquals("નાતાલ", festival.onDate("25-12-2026").single().name)
        assertEquals(ChristianFestival::class.java, festival.getFestivals(Religion.Christan)[0].javaClass)
        // A year with no file yields an empty festival list; the same holds below for the muhurth
        // map.
        assertEquals(0, FestivalDataLoader.loadFestival(context, path("festivals_1999.json")).festivals.size)
        val muhurth = FestivalDataLoader.loadMuhurth(context, path("muhurth_2026.json"))
        // The muhurth keys are exactly the names of the MuhurthCategory values.
        assertEquals(MuhurthCategory.values().map { it.name }.toSet(), muhurth.keys)
        assertEquals(0, FestivalDataLoader.loadMuhurth(context, path("muhurth_1999.json")).size)
    }

    @Test
    fun festivalIconFollowsTheFestivalKind() {
        val icon = { f: BaseFestival -> FestivalIconResolver.getFestivalIcon(f, null, context) }
        assertEquals(R.drawable.hindu, icon(HinduFestival()))
        assertEquals(R.drawable.christians, icon(ChristianFestival()))
        assertEquals(R.drawable.islamic, icon(IslamicFetival()))
        assertEquals(R.drawable.goverment, icon(Governmentestival()))
        // A festival of none of the four subclasses gets -1, the same no-icon value that a null or
        // empty event name gets.
        assertEquals(-1, icon(BaseFestival()))
    }

    @Test
    fun eventIconMatchesEnglishAndGujaratiNamesFirstRuleFirst() {
        val icon = { s: String? -> FestivalIconResolver.getEventIcon(s, null, context) }
        // Name rules are tried in turn, for English and Gujarati spellings alike, and the first
        // match decides the icon.
        assertEquals(-1, icon(null))
        assertEquals(-1, icon(""))
        assertEquals(R.drawable.ic_new_moon, icon("Amavasya"))
        assertEquals(R.drawable.ic_new_moon, icon("અમાસ"))
        assertEquals(R.drawable.ic_moon, icon("Purnima"))
        assertEquals(R.drawable.ic_ganeshaorange, icon("Sankashti Chaturthi"))
        assertEquals(R.drawable.ic_vishnu, icon("Krishna Ekadashi"))
        // "Durga Ashtami" is caught by the Ashtami rule before any later one.
        assertEquals(R.drawable.ic_durga, icon("Durga Ashtami Pradosh"))
        assertEquals(R.drawable.ic_lotus_flower, icon("Diwali"))
    }
}
