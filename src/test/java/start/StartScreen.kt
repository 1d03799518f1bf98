package start

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Not a test (surefire doesn't pick it): StartApp runs it to show the screen the app reaches.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartScreen {
    @Test
    fun show() {
        val activity = AppDriver.launch(System.getProperty("start.deepLink"))
        println("Screen: ${activity.javaClass.name}")
        AppDriver.visibleTexts(activity).forEach { println("  $it") }
        val png = File(System.getProperty("start.png", "target/screen.png"))
        AppDriver.savePng(activity, png)
        println("Saved ${png.absolutePath}")
    }
}
