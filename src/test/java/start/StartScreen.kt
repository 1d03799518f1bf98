package start

import app.injection2.NetworkModule
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubs.server.ApiServer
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

    companion object {
        /** The API stand-in, on a loopback port; the app's server-URL setting points at it. */
        @JvmStatic
        @BeforeClass
        fun startServer() {
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, ApiServer.start(0).url())
        }
    }
}
