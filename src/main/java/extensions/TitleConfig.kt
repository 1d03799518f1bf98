package extensions

import app.extensions.createBackAction
import com.soldania.core.navigation.NavigationStream

/** The back action of a titled page's toolbar. */
fun NavigationStream.titleConfig(): () -> Unit = createBackAction()
