package app.fentenor

import com.soldania.core.data.model.document.MireLia
import app.functional.e_2

/**
 * Logs each capture in full through its string form.
 */
internal object MireLiaLogger : e_2<MireLia> {

  override fun accept(it: MireLia) {
    jw.a_2.i("MireLia flow for %s", it)
  }
}
