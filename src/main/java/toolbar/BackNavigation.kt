package toolbar

import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream

/** What a toolbar's back arrow does: a back event on [navigationStream]. */
fun backNavigationAction(navigationStream: NavigationStream): () -> Unit = {
    navigationStream.postEvent(NavigationEvent.back())
}
