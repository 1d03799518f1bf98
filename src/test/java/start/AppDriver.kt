package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * Drives the app as the device would: launches the launcher activity (or a tapped deep link) and
 * follows every activity that the shown one starts, until one starts no other.
 */
object AppDriver {

    fun launch(deepLink: String? = null): Activity {
        val app = RuntimeEnvironment.getApplication()
        val intent = deepLink?.let { Intent(Intent.ACTION_VIEW, android.net.Uri.parse(it)) }
            ?: Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        var activity: Activity = start(intent)
        repeat(10) {
            val next = shadowOf(activity).nextStartedActivity ?: return activity
            activity = start(next)
        }
        return activity
    }

    private fun start(intent: Intent): Activity {
        val app = RuntimeEnvironment.getApplication()
        val component = intent.component
            ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo
                ?.let { android.content.ComponentName(it.packageName, it.name) }
            ?: error("No activity handles $intent")
        intent.component = component
        val activityClass = try {
            Class.forName(component.className).asSubclass(Activity::class.java)
        } catch (e: ClassNotFoundException) {
            error("${component.className} is not in the build yet (see left-out.txt)")
        }
        val activity = Robolectric.buildActivity(activityClass, intent)
            .setup()
            .get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /** The texts of the visible text views of the activity's window, in layout order. */
    fun visibleTexts(activity: Activity): List<String> {
        val texts = mutableListOf<String>()
        fun walk(view: View) {
            if (!view.isShown) return
            if (view is TextView && !view.text.isNullOrBlank()) texts += view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.window.decorView)
        return texts
    }

    fun savePng(activity: Activity, file: File) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        shadowOf(Looper.getMainLooper()).idle()
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
