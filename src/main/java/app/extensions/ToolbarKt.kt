package app.extensions

import Y1.x_2
import android.view.View
import androidx.appcompat.widget.Toolbar
import app.ids2.ViewIds
import app.strings.StringRes
import c.C_2
import com.soldania.core.navigation.NavigationClickListenerFactory
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream

fun Toolbar.bindCloseButton(navigationStream: NavigationStream) {
    // No-op when the menu lacks this item; clicks go to its action view, if any.
    menu.findItem(ViewIds.viewSheet)?.also {
        x_2.d(it, context.getString(StringRes.close))
        it.actionView?.setOnClickListener { emitBackOnClick(navigationStream) }
    }
}

private fun View.emitBackOnClick(navigationStream: NavigationStream) {
    // Posts the consume() event, not back(), unlike the navigation button handlers.
    NavigationEvent.FACTORY.consume().run(navigationStream::postEvent)
}

fun Toolbar.bindNavigationClicks(navigationStream: NavigationStream) {
    navigationStream
        .let(NavigationClickListenerFactory.instance::createListener)
        .let(this::setNavigationOnClickListener)
}

/**
 * Lets [fallback] handle navigation clicks when it can, otherwise posts a back event.
 */
fun Toolbar.bindNavigationClicksWithFallback(
    navigationStream: NavigationStream,
    fallback: C_2? = null
) = setNavigationOnClickListener { view ->
    when {
        // The fallback handles the click only when present and its g() returns true; otherwise a
        // back event is posted.
        fallback == null || !fallback.g() ->
            NavigationEvent.FACTORY.back().run(navigationStream::postEvent)

        else -> fallback.d()
    }
}
