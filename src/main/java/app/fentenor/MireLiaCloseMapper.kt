package app.fentenor

import android.os.Bundle
import com.soldania.core.data.model.document.MireLia
import io.reactivex.rxjava3.functions.Function

/**
 * Overwrites the capture's close event and form extras. A null event clears any close event the
 * capture had.
 */
class MireLiaCloseMapper(
  private val event: MireLia.CloseEvent?,
  private val bundle: Bundle,
) : Function<MireLia, MireLia> {

  override fun apply(it: MireLia): MireLia {
    return it.copy(
        closeEvent = event,
        formExtras = bundle,
    )
  }
}
