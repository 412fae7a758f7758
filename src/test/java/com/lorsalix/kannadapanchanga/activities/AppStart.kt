package com.lorsalix.kannadapanchanga.activities

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.result.RetrofitClient
import com.lorsalix.gujaratipanchanga.R
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.URI
import java.util.jar.JarFile
import java.time.Duration

/**
 * The README's start command, not a test: starts the app in its host (Robolectric) as the launcher
 * does (HomeActivity), prints the texts the screen shows and writes target/home.png. The horoscope
 * carousel asks the stand-in server at -Dhoroscope.baseUrl (default http://127.0.0.1:8080/api/).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp")
class AppStart {
    private fun texts(view: View): List<String> = when {
        !view.isShown -> listOf()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> listOf()
    }

    companion object {
        /**
         * Native drawing loads the system fonts from the class path's first "fonts/" folder, which
         * would be the app's fonts package; this puts the fonts of Robolectric's runtime before it.
         */
        @JvmStatic
        @BeforeClass
        fun systemFonts() {
            val url = AppStart::class.java.classLoader!!.getResources("fonts/fonts.xml").toList().first { it.protocol == "jar" }
            JarFile(File(URI(url.path.substringBefore("!")))).use { jar ->
                jar.entries().toList().filter { it.name.startsWith("fonts/") && !it.isDirectory }.forEach { entry ->
                    val file = File("target/test-classes", entry.name)
                    file.parentFile.mkdirs()
                    if (!file.exists()) jar.getInputStream(entry).use { input -> file.outputStream().use { input.copyTo(it) } }
                }
            }
        }
    }

    @Test
    fun start() {
        RetrofitClient.baseUrl = System.getProperty("horoscope.baseUrl", "http://127.0.0.1:8080/api/")
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val cards = activity.findViewById<ViewGroup>(R.id.horoscope_layout)
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (texts(cards).isNotEmpty()) break
            Thread.sleep(100)
        }
        val root = activity.window.decorView
        println("---- HomeActivity shows:")
        texts(root).forEach { println(it) }
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { dialog ->
            println("---- over it, a dialog:")
            texts(dialog.window!!.decorView).forEach { println(it) }
        }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/home.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("---- screen written to target/home.png")
    }
}
