package contact

import android.content.Context
import app.facematch.FaceMatchResIds
import app.ui.row.RowItem
import com.soldania.R
import com.soldania.uikit.model.cell.stem.CtaStemCell
import com.soldania.uikit.model.cell.stem.textfield.TextFieldStemCell
import com.soldania.uikit.model.cell.textfield.TextFieldLineLimitsOption

/**
 * The fixed rows of the face match's contact page, under its title: the comment field
 * ([FaceMatchResIds.textRow]) and the send button ([FaceMatchResIds.selectRow]).
 */
object FaceMatchContactRows {
    fun build(context: Context): List<RowItem> = listOf(
        TextFieldStemCell(
            text = "",
            label = context.getString(R.string.facematch_contact_comment),
            textFieldLineLimits = TextFieldLineLimitsOption.MultiLine(3, 6),
            resId = FaceMatchResIds.textRow,
        ),
        CtaStemCell(
            cta = context.getString(R.string.facematch_contact_send),
            resId = FaceMatchResIds.selectRow,
        ),
    )
}
