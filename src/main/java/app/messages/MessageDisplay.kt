package app.messages

import app.core.rx.UseCase

interface MessageDisplay : UseCase {

  /**
   * Input for this use case; as a data class, equal id and message compare equal.
   */
  data class Params(
    val id: String,
    val message: String
  )
}
