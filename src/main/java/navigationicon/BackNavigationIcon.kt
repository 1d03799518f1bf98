package navigationicon

import app.extensions.createBackAction
import com.soldania.core.navigation.NavigationStream

/** The toolbar's back icon action: posts a back event on [navigationStream]. */
fun backNavigationIcon(navigationStream: NavigationStream): () -> Unit = navigationStream.createBackAction()
