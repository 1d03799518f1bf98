/*
 * Turns a server exception into an optional message. Code 9999 uses the exception's own text,
 * other codes are translated through the config error map, and blank results become empty.
 */
package app.text.format

import javax.inject.Provider
import app.text.TextSource
import com.soldania.core.data.model.SoldaniaConfig
import com.soldania.core.network.model.exception.ServerException
import format.LoggedMapper
import java.util.Optional
import kotlin.LazyThreadSafetyMode

class ServerErrorMessageConverter(
  private val config: Provider<SoldaniaConfig>,
  private val textRepository: TextSource,
) : LoggedMapper<ServerException, Optional<String>> {
  /**
   * The map is read from config once, on first use. With PUBLICATION, threads may race to compute
   * it, but all of them then see one stored value.
   */
  private val errorCodes by lazy(LazyThreadSafetyMode.PUBLICATION) {
    config.get().parseErrorMap
  }
  override fun convert(t: ServerException): Optional<String> {
    // Code 9999 carries its message in the exception itself
    val message: String? = if (t.code == 9999) {
      t.message
    } else {
      errorCodes[t.code]?.let {
        textRepository.getTranslation(it)
      }
    }
    return Optional.ofNullable(message?.takeIf(CharSequence::isNotBlank))
  }
}
