/*
 * Wraps a UserMessenger as a Throwable callback that hands each error straight to showError.
 */
package app.fentenor

import feedback.message.UserMessenger

internal class GlobalErrorPoster(
  private val receiver: UserMessenger,
) : (Throwable) -> Unit {

  override fun invoke(p1: Throwable) {
    receiver.showError(p1)
  }
}
