/*
 * Detects whether the soft keyboard is shown by comparing the window's visible height with a
 * reference height, and publishes each change through LiveData. onStart registers this object as a
 * global layout listener on the decor view and onStop removes it, so detection runs only while the
 * activity is started. The reference height is measured lazily on the first layout callback and
 * kept from then on.
 */
package app.keyboard

import android.app.Activity
import android.graphics.Insets
import android.graphics.Rect
import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import android.view.WindowInsets
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import timber.log.Timber
import kotlin.LazyThreadSafetyMode.NONE

/** Computes, publishes and distributes the visibility state of Soft Keyboard `IME` */
class KeyboardVisibilityObserver(private val activity: Activity) :
    OnGlobalLayoutListener, DefaultLifecycleObserver {

    /** Most recent state of keyboard visibility */
    private var keyboardVisible = false

    /** An event distributor for the Soft Keyboard visibility changes. */
    private val lifecycleRegistry = MutableLiveData<Boolean>()
    val lifecycle: LiveData<Boolean> get() = lifecycleRegistry
    /**
     * Computed on first read in onStart and only logged there.
     */
    private val screenHeight by lazy(NONE) { computeScreenHeight(this) }

    /** Visible height measured once, used as the reference for later measurements. */
    private val visibleHeight by lazy { measureVisibleHeightOf(this) }
    private val visibleFrame = Rect()


    private val rootView: View get() = activity.window.decorView

    /**
     * Reuses visibleFrame, so no new Rect is created on each layout pass.
     */
    private fun measureVisibleHeight(): Int {
        rootView.getWindowVisibleDisplayFrame(visibleFrame)
        return visibleFrame.height()
    }

    override fun onGlobalLayout() {
        // The keyboard counts as visible when the height has shrunk by more than 15% of the
        // reference. With a 2000 px reference, 1650 px (350 px lost) counts as visible, while 1750
        // px (250 px lost) does not.
        val currentKeyboardVisible: Boolean = visibleHeight.let { initialHeight ->
            initialHeight - measureVisibleHeight() > initialHeight * 0.15
        }

        // Publishes only on a change, so repeated layouts in the same state post nothing.
        if (keyboardVisible != currentKeyboardVisible) {
            keyboardVisible = currentKeyboardVisible
            Timber.v("keyboardVisible: $currentKeyboardVisible")
            // postValue delivers on the main thread, and if several values are posted before
            // delivery, only the latest is kept.
            lifecycleRegistry.postValue(currentKeyboardVisible)
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        Timber.v("appDisplayHeight: %s", screenHeight)
        rootView.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        rootView.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

    private companion object {
        private fun computeScreenHeight(observer: KeyboardVisibilityObserver): Int = when {
            // On API 30 and above, the height is the window bounds minus the bottom system-bar
            // inset, counted even when the bars are hidden; earlier versions use the display
            // metrics height.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ->
                with(observer.activity.windowManager.currentWindowMetrics) {
                    val insets: Insets =
                        windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
                    bounds.height() - insets.bottom
                }

            else -> DisplayMetrics().run {
                observer.activity.windowManager.defaultDisplay.getMetrics(this)
                heightPixels
            }
        }

        private fun measureVisibleHeightOf(observer: KeyboardVisibilityObserver) =
            observer.measureVisibleHeight()
    }
}
