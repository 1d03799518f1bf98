package app.ui.radio

import cell.RadioCell
import com.soldania.uikit.model.cell.stem.row.RowRadioStemCell

/** One choice of a radio group (the job offer filter's new-offers rows), drawn as its [cell]. */
data class RadioItemCell(val cell: RowRadioStemCell) : RadioCell by cell
