/*
 * Runs the app once as a start check rather than a test of behaviour. It waits for the pub list,
 * prints every text found in the unmerged semantics tree, joined by bars, and then draws the
 * activity window into a bitmap saved as a PNG. Native graphics mode lets the draw produce real
 * pixels.
 */
package uk.co.zensania.cellar

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README): Robolectric hosts MainActivity with the stand-in servers running;
 * this prints the text of the first screen and saves it as target/first-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launcher : AppTest() {
    @Test
    fun start() {
        shown("DOVE")
        // Every node but the root is read. A node with no Text property adds nothing, through
        // orEmpty.
        val texts = compose.onAllNodes(androidx.compose.ui.test.isRoot().not(), useUnmergedTree = true)
            .fetchSemanticsNodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }
        println("First screen: " + texts.joinToString(" | "))
        val file = File("target/first-screen.png")
        val view = compose.activity.window.decorView
        // The bitmap takes the decor view's laid-out size, and the draw runs on the UI thread,
        // where views must be drawn.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        compose.runOnUiThread { view.draw(Canvas(bitmap)) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }
}
