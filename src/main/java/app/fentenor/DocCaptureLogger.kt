/*
 * Rx consumer that logs each DocCapture at info level with Timber, without changing it.
 */
package app.fentenor

import com.soldania.core.data.model.document.DocCapture
import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

internal object DocCaptureLogger : Consumer<DocCapture> {

  override fun accept(it: DocCapture) {
    Timber.i("MireLia flow for %s", it)
  }
}
