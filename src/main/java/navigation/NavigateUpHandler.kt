package navigation

import app.extensions.createBackAction
import com.soldania.core.navigation.NavigationStream

/** The action of a screen's up button: a back event posted to [navigationStream]. */
fun navigateUpHandler(navigationStream: NavigationStream): () -> Unit = navigationStream.createBackAction()
