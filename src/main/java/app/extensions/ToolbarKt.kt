package app.extensions

import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.core.view.MenuItemCompat
import app.ids2.ViewIds
import app.strings.StringRes
import com.soldania.core.navigation.NavigationClickListenerFactory
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream

fun Toolbar.bindCloseButton(navigationStream: NavigationStream) {
    // No-op when the menu lacks this item; clicks go to its action view, if any.
    menu.findItem(ViewIds.viewSheet)?.also {
        MenuItemCompat.setContentDescription(it, context.getString(StringRes.close))
        it.actionView?.setOnClickListener { emitBackOnClick(navigationStream) }
    }
}

private fun View.emitBackOnClick(navigationStream: NavigationStream) {
    // Posts the close() event, not back(), unlike the navigation button handlers.
    NavigationEvent.close().run(navigationStream::postEvent)
}

fun Toolbar.bindNavigationClicks(navigationStream: NavigationStream) {
    navigationStream
        .let(NavigationClickListenerFactory::createDefaultListener)
        .let(this::setNavigationOnClickListener)
}

/**
 * Lets [fallback] handle navigation clicks when it can, otherwise posts a back event.
 */
fun Toolbar.bindNavigationClicksWithFallback(
    navigationStream: NavigationStream,
    fallback: OnBackPressedCallback? = null
) = setNavigationOnClickListener { view ->
    when {
        // The fallback handles the click only when present and it is enabled; otherwise a
        // back event is posted.
        fallback == null || !fallback.isEnabled ->
            NavigationEvent.back().run(navigationStream::postEvent)

        else -> fallback.handleOnBackPressed()
    }
}
