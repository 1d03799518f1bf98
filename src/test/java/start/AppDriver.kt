package start

import android.app.Activity
import android.content.ContentProvider
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.preferences.ConsentPreferences
import com.squareup.moshi.Moshi
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration
import kotlinx.coroutines.awaitCancellation

/**
 * Drives the app as the device would: launches the launcher activity (or a tapped deep link) and
 * follows every activity that the shown one starts, until one starts no other.
 */
object AppDriver {

    fun launch(deepLink: String? = null): Activity {
        val app = RuntimeEnvironment.getApplication()
        installProviders()
        val intent = deepLink?.let { Intent(Intent.ACTION_VIEW, android.net.Uri.parse(it)) }
            ?: Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        var activity: Activity = start(intent)
        repeat(10) {
            val next = shadowOf(activity).nextStartedActivity ?: return activity.also { settle(it) }
            activity = start(next)
        }
        return activity.also { settle(it) }
    }

    /**
     * Lets the shown screen settle as in its first frames on a device: background work posts its
     * results, and each Compose root measures and lays out what it recomposed (Robolectric runs no
     * traversal for it; Compose's own test rule drives it the same way).
     */
    fun settle(activity: Activity) {
        fun composeRoots(view: View): List<RootForTest> =
            listOfNotNull(view as? RootForTest) + ((view as? ViewGroup)?.let { group ->
                (0 until group.childCount).flatMap { composeRoots(group.getChildAt(it)) }
            } ?: emptyList())
        repeat(5) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            composeRoots(activity.window.decorView).forEach { it.measureAndLayoutForTest() }
        }
    }

    /**
     * Creates the manifest's content providers, as Android does when it starts the app's process
     * (Robolectric doesn't): FirebaseInitProvider initializes the default FirebaseApp. Compose's
     * infinite animations of the screens built after it hold (see holdInfiniteAnimations).
     */
    fun installProviders() {
        // Every test's app runs in this one JVM. With no handler before it, the crash reporter that
        // FirebaseInitProvider starts ends the process on an uncaught error (as a device ends the
        // app's): a late background failure of an earlier test's app would end the whole run.
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler { thread, error ->
                System.err.println("Uncaught in ${thread.name}:")
                error.printStackTrace()
            }
        }
        val app = RuntimeEnvironment.getApplication()
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
            .filter { app.contentResolver.acquireContentProviderClient(it.authority)?.also { c -> c.close() } == null }
            .forEach { Robolectric.setupContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java), it.authority) }
        holdInfiniteAnimations()
    }

    /**
     * Infinite Compose animations (a looping Lottie, a spinner) hold at their first frame, as under
     * Compose's own test rule: the looper can then be idled, where they'd ask for frames forever.
     */
    @OptIn(InternalComposeUiApi::class)
    private fun holdInfiniteAnimations() {
        WindowRecomposerPolicy.setFactory { view ->
            view.createLifecycleAwareWindowRecomposer(object : InfiniteAnimationPolicy {
                override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R = awaitCancellation()
            })
        }
    }

    private fun start(started: Intent): Activity {
        val app = RuntimeEnvironment.getApplication()
        // The system's chooser lists the activities that handle the wrapped intent; the user picks the app's.
        @Suppress("DEPRECATION")
        val intent = if (started.action == Intent.ACTION_CHOOSER) started.getParcelableExtra(Intent.EXTRA_INTENT)!! else started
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
        val controller = Robolectric.buildActivity(activityClass, intent).create().start().postCreate(null).resume()
        shadowOf(Looper.getMainLooper()).idle()
        // An activity that hands on at once (the splash) is never drawn, as on a device; drawing the
        // splash would loop, since it cancels every draw until it has handed on.
        if (shadowOf(controller.get()).peekNextStartedActivity() == null) controller.visible().topActivityResumed(true)
        shadowOf(Looper.getMainLooper()).idle()
        return controller.get()
    }

    /** A returning user's device: the cookie banner, which shows over the first screen until then, was answered once. */
    fun cookieConsentGiven() {
        val preferences = RuntimeEnvironment.getApplication().getSharedPreferences("13374242aca20d0a6b87bd93e725ff7f", Context.MODE_PRIVATE)
        ConsentPreferences(preferences, Moshi.Builder().build()).hasConsentOnce = true
    }

    /** The texts of the visible text views and Compose texts (a field's value too) of the activity's window, in layout order. */
    fun visibleTexts(activity: Activity): List<String> = visibleTexts(activity.window.decorView)

    /** The visible texts under [root] (a dialog's or a bottom sheet's window). */
    fun visibleTexts(root: View): List<String> {
        val texts = mutableListOf<String>()
        fun walkSemantics(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { if (it.isNotBlank()) texts += it.text }
            node.config.getOrNull(SemanticsProperties.EditableText)?.let { if (it.isNotBlank()) texts += it.text }
            node.children.forEach { walkSemantics(it) }
        }
        fun walk(view: View) {
            if (!view.isShown) return
            if (view is TextView && !view.text.isNullOrBlank()) texts += view.text.toString()
            if (view is RootForTest) {
                // A lazy list composes its rows in a layout pass, which Robolectric doesn't run for Compose.
                view.measureAndLayoutForTest()
                walkSemantics(view.semanticsOwner.unmergedRootSemanticsNode)
            }
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(root)
        return texts
    }

    /** The texts of the sheet that a `success/...` link opens (SuccessDialogActivity's dialog). */
    fun successSheetTexts(link: String): List<String> =
        sheetTexts((launch(link) as androidx.fragment.app.FragmentActivity).supportFragmentManager
            .findFragmentByTag("success_container") as androidx.fragment.app.DialogFragment)

    /** The texts of a shown dialog or sheet, laid out at a phone's width (Robolectric runs no traversal for a dialog's window). */
    fun sheetTexts(dialog: androidx.fragment.app.DialogFragment): List<String> {
        val sheet = dialog.requireDialog().window!!.decorView
        var texts = emptyList<String>()
        val deadline = System.currentTimeMillis() + 5_000
        while (texts.isEmpty() && System.currentTimeMillis() < deadline) {
            sheet.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
            sheet.layout(0, 0, sheet.measuredWidth, sheet.measuredHeight)
            shadowOf(Looper.getMainLooper()).idle()
            texts = visibleTexts(sheet)
        }
        return texts
    }

    /** Taps the Compose node that shows [text] (or the nearest clickable one above it, else the checkbox beside it), then lets the screen settle. */
    fun tap(activity: Activity, text: String) {
        tap(activity.window.decorView, text)
        settle(activity)
    }

    /** Taps the Compose node under [root] that shows [text] (or the nearest clickable one above it). */
    fun tap(root: View, text: String) {
        fun find(node: SemanticsNode, clickable: SemanticsNode?): SemanticsNode? {
            val here = if (node.config.contains(SemanticsActions.OnClick)) node else clickable
            if (node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) return here
            // A label beside a checkbox, with no clickable row around both, taps the checkbox before it.
            var beside = here
            return node.children.firstNotNullOfOrNull { child ->
                if (here == null && child.config.contains(SemanticsProperties.ToggleableState)) beside = child
                find(child, beside)
            }
        }
        fun roots(view: View): List<RootForTest> = listOfNotNull(view as? RootForTest) +
            ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList())
        val node = roots(root).firstNotNullOfOrNull { find(it.semanticsOwner.unmergedRootSemanticsNode, null) }
            ?: error("No clickable \"$text\" shown")
        node.config[SemanticsActions.OnClick].action!!.invoke()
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
