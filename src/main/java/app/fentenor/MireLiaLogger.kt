package app.fentenor

import com.soldania.core.data.model.document.MireLia
import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

/**
 * Logs each capture in full through its string form.
 */
internal object MireLiaLogger : Consumer<MireLia> {

  override fun accept(it: MireLia) {
    Timber.i("MireLia flow for %s", it)
  }
}
