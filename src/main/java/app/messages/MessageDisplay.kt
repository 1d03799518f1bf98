/*
 * Use case that takes an id and a message and returns an Observable of any type.
 */
package app.messages

import app.core.rx.UseCase
import io.reactivex.rxjava3.core.Observable

interface MessageDisplay : UseCase<MessageDisplay.Params, Observable<*>> {

  data class Params(
    val id: String,
    val message: String
  )
}
