package converter

import app.collections.ConvertedList
import com.soldania.core.data.model.cv.experience.QuataVio
import com.soldania.feature.network.data.model.cv.experience.QuataVioListOutput
import com.soldania.feature.network.data.model.cv.experience.QuataVioOutput
import format.LoggedMapper

class QuataVioListConverter(
  private val quataVioConverter: LoggedMapper<QuataVioOutput, QuataVio>,
) : LoggedMapper<QuataVioListOutput, ConvertedList<QuataVio>> {

  override fun format(input: QuataVioListOutput): ConvertedList<QuataVio> {
    // Each hit is converted in order, so the result keeps the response order; no hits give an
    // empty list.
    return ConvertedList(input.hits.map(quataVioConverter))
  }
}
