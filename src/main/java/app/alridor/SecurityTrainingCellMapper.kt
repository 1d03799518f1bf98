/*
 * Turns one security training into a row cell for the training list. The training's status picks
 * the theme colour and the badge text. By default the training itself is the row's payload. The
 * accessibility texts come from the page builder's row info, filled in with the row's index and
 * the status name.
 */
package app.alridor

import android.os.Parcelable
import rowcell.CellModel
import app.cell3.ConcreteCellListBuilder
import app.res.StringRes
import app.res.drawables.DrawableResources
import text.TextSource
import com.soldania.core.data.model.ImageData
import com.soldania.core.data.model.secutraining.SecurityTraining
import com.soldania.uikit.model.ThemeColor
import com.soldania.uikit.model.cell.stem.row.RowBasicStemCell

class SecurityTrainingCellMapper(
    private val textSource: TextSource,
    private val defaultPageBuilder: ConcreteCellListBuilder
) {
    // Every security training card has a placeholder image.
    private val placeholderImage = ImageData.fromResource(DrawableResources.security_training_placeholder)

    /**
     * Because index comes after the defaulted payload, a call that leaves payload out must pass
     * index by name.
     */
    fun toCell(quiz: SecurityTraining, payload: Parcelable = quiz, index: Int): CellModel {
        // The score text is only shown when the training has a score.
        val scorePair = quiz.score
            ?.let { textSource.getFormattedString(StringRes.training_score, it.score, it.total) }

        val expired = textSource.getString(StringRes.training_expired)

        // NEED_TO_PASS is orange with no badge and EXPIRED is orange with the expired text; FAILED
        // and BLOCKED are red and SUCCESS is green, each with the score text, which is null when
        // there is no score.
        val (theme, badge) = when (quiz.status) {
            SecurityTraining.Status.NEED_TO_PASS ->
                ThemeColor.ORANGE to null
            SecurityTraining.Status.EXPIRED ->
                ThemeColor.ORANGE to expired
            SecurityTraining.Status.FAILED,
            SecurityTraining.Status.BLOCKED ->
                ThemeColor.RED to scorePair
            SecurityTraining.Status.SUCCESS ->
                ThemeColor.GREEN to scorePair
        }

        // Every cell uses the same action icon and the shared placeholder picture, whatever the
        // status.
        return RowBasicStemCell(
            label = quiz.title,
            sublabel = quiz.subtitle,
            status = badge,
            themeColor = theme,
            actionIcon = ImageData.fromResourceId(DrawableResources.security_training_action),
            pictoIcon = placeholderImage,

            payload = payload,

            accessibilityInfo = defaultPageBuilder.rowInfo.copy(
                cell = defaultPageBuilder.rowInfo.itemListComposed to listOf(index.toString()),
                statusComposed = defaultPageBuilder.rowInfo.statusComposed.first to quiz.status.name
            )
        )
    }
}
