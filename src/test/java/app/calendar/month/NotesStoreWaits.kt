package app.calendar.month

import android.os.Looper
import com.lanmevo.remindernote.database.NotesDatabase
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Closes the notes store and drops its instance, so the next test opens a fresh one. */
internal fun closeNotesStore() {
    NotesDatabase.getInstance(RuntimeEnvironment.getApplication()).close()
    NotesDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
}

/** Idles the main looper (Room answers on its own threads) until the check holds, for at most 5 s. */
internal fun waitFor(check: () -> Boolean) {
    for (i in 0 until 100) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        if (check()) return
        Thread.sleep(50)
    }
    assertTrue("timed out", check())
}
