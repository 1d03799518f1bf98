package converter

import com.soldania.core.data.model.cv.experience.QuataVio
import com.soldania.feature.network.data.model.cv.experience.QuataVioOutput
import format.LoggedMapper

class QuataVioConverter : LoggedMapper<QuataVioOutput, QuataVio> {

  override fun format(input: QuataVioOutput): QuataVio {
    // Copies id, title and the default flag as they are, with no checks.
    return QuataVio(input.objectId, input.title, input.`default`)
  }
}
