/*
 * Rx mapping function that copies each DocCapture with the given close event and form extras,
 * leaving its other fields as they are.
 */
package app.fentenor

import android.os.Bundle
import com.soldania.core.data.model.document.DocCapture
import io.reactivex.rxjava3.functions.Function

class DocCaptureCloseMapper(
  private val event: DocCapture.CloseEvent?,
  private val bundle: Bundle,
) : Function<DocCapture, DocCapture> {

  override fun apply(it: DocCapture): DocCapture {
    return it.copy(
        closeEvent = event,
        formExtras = bundle,
    )
  }
}
