package app.extensions

import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.view.OneShotPreDrawListener
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream

/**
 * Does nothing when the fragment has no activity.
 */
fun Fragment.finishHostActivity() = activity?.run { cancelAutofill() }

/**
 * Posts a back event created by [NavigationEvent] to this stream.
 */
fun NavigationStream.emitBackEvent() {
    NavigationEvent.back().run(this::postEvent)
}

fun NavigationStream.createBackAction(
    backHandler: OnBackPressedCallback? = null
): () -> Unit = {
    when {
        // Posts a back event unless backHandler exists and it is enabled; then handleOnBackPressed() runs
        // instead.
        backHandler == null || !backHandler.isEnabled ->
            NavigationEvent.back().run(this::postEvent)

        else -> backHandler.handleOnBackPressed()
    }
}

/**
 * Postpones the enter transition and starts it again right before
 * the parent view of this [Fragment] is drawn.
 *
 * @see [Fragment.postponeEnterTransition]
 */
fun Fragment.deferEnterTransition() {
    postponeEnterTransition()
    view?.parent.let { it as? ViewGroup }?.let {
        OneShotPreDrawListener.add(it) { startPostponedEnterTransition() }
    }
}

fun Fragment.observeViewLifecycle(observer: LifecycleObserver) =
    lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) {
            // Each new view lifecycle gets the observer; null owners, after the view is destroyed,
            // are skipped.
            viewLifecycleOwnerLiveData.observe(this@observeViewLifecycle, Observer {
                it?.lifecycle?.addObserver(observer)
            })
        }
    })
