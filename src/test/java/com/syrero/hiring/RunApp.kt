/*
 * Launches MainActivity once under Robolectric with native graphics at a fixed phone-size
 * qualifier and lets the main looper run while the server answers. It then reports the screen
 * three ways: an indented view tree, the visible non-blank texts, and a PNG drawn from the decor
 * view. Both helpers walk the same tree recursively. texts stops at the first view that is not
 * VISIBLE, so a hidden parent hides all its children, while dump prints every view whatever its
 * state.
 */
package com.syrero.hiring

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.io.File
import java.io.FileOutputStream

/**
 * The README's run command: starts the app's launcher activity under Robolectric against the
 * stand-in server (started by AppServer), prints what the screen shows and writes a PNG of it.
 * Named without "Test" so that `mvn test` leaves it out.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class RunApp {
    @Test
    fun run() {
        AppServer.start()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Twenty rounds of 100 ms of looper time, with 50 ms real sleeps so the server thread can
        // answer between rounds: 2 s of the main clock and about 1 s of wall time, with no early
        // stop.
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50) }
        val root = activity.window.decorView
        println("View tree:"); dump(root, "  ")
        println("Screen texts:")
        texts(root).forEach { println("  $it") }
        // createBitmap throws on a zero width or height, which a root that was never laid out
        // would have; such a root gives a 1x1 image.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path comes from the screenshot system property (for example -Dscreenshot=out.png),
        // else target/screen.png under the working directory; FileOutputStream needs that folder
        // to exist already.
        val out = File(System.getProperty("screenshot", "target/screen.png"))
        FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${out.absolutePath}")
    }

    private fun dump(view: View, indent: String) {
        // vis is the raw int (0 visible, 4 invisible, 8 gone), and only text views get their text
        // appended in quotes.
        println("$indent${view.javaClass.simpleName} vis=${view.visibility} ${view.width}x${view.height}" +
            ((view as? TextView)?.text?.let { " '$it'" } ?: ""))
        if (view is ViewGroup) (0 until view.childCount).forEach { dump(view.getChildAt(it), "$indent  ") }
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        // Blank texts are dropped here, though dump still prints them.
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
