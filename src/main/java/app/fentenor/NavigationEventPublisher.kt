/*
 * Wraps a NavigationStream as a plain NavigationEvent function, so callers holding only a function
 * can publish each event to it.
 */
package app.fentenor

import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream

internal class NavigationEventPublisher(
  private val receiver: NavigationStream,
) : (NavigationEvent) -> Unit {

  override fun invoke(p1: NavigationEvent) {
    receiver.publish(p1)
  }
}
