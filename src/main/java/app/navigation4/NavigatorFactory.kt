/*
 * Builds a new RetryingNavigator on every call and returns it typed as a NavigationStream.
 */
package app.navigation4

import app.navigation3.RetryingNavigator
import com.soldania.core.navigation.NavigationStream

abstract class NavigatorFactory {
    companion object {
        fun createNavigator(): NavigationStream = RetryingNavigator()
    }
}
