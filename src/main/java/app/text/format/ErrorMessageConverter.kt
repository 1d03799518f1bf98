/*
 * Chooses a user-facing message for any throwable. A non-blank server message found inside it is
 * used first, a permission exception's message replaces that, and a generic text is the fallback.
 */
package app.text.format

import app.text.TextSource
import com.soldania.core.data.exception.PermissionNotGrantedException
import com.soldania.core.network.model.exception.ServerException
import format.LoggedMapper
import java.util.Optional
import kotlin.jvm.optionals.getOrNull
import app.network.error.findServerException
import app.resources.StringRes

class ErrorMessageConverter(
  private val textSource: TextSource,
  private val serverExceptionConverter: LoggedMapper<ServerException, Optional<String>>,
  private val permissionExceptionConverter: LoggedMapper<PermissionNotGrantedException, Optional<String>>,
) : LoggedMapper<Throwable, String> {
  private fun fallbackMessage(): String =
    textSource.getString(StringRes.genericErrorMessage)

  override fun convert(t: Throwable): String {
    var message: String? = t.findServerException()
      ?.let { serverExceptionConverter(it) }
      ?.getOrNull()
      ?.takeIf(String::isNotBlank)
    // A permission message replaces any server message
    if (t is PermissionNotGrantedException) {
      // This result overwrites the server message even when it is empty. A permission exception
      // with no mapped text therefore gets the generic message.
      message = permissionExceptionConverter(t).getOrNull()
    }
    return message ?: fallbackMessage()
  }
}
