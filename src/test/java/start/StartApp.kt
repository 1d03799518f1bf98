package start

import org.junit.runner.JUnitCore
import kotlin.system.exitProcess

/** Starts the app under Robolectric: `StartApp [deep link]`; see README. */
object StartApp {
    @JvmStatic
    fun main(args: Array<String>) {
        // As surefire's argLine gives it to the tests: Robolectric instruments android-all itself.
        System.setProperty("robolectric.usePreinstrumentedJars", "false")
        args.firstOrNull()?.let { System.setProperty("start.deepLink", it) }
        val result = JUnitCore.runClasses(StartScreen::class.java)
        result.failures.forEach { println(it.trace) }
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}
