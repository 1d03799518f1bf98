/*
 * Supplies the cell factory for the reset-password page. newSection hands out the inner Builder,
 * which adds buildAttemptTooltip to the shared cell builder. The tooltip is an info bloc whose
 * text is formatted with the number of tries and the delay. Its text action opens a mailto link to
 * the given support address.
 */
package app.auth.resetpassword

import app.cell3.StemCellFactory
import app.res.drawables.DrawableResources
import app.res.strings.StringResources
import app.ui.row.DsBlocCell
import com.soldania.core.data.model.ds.DSBlocInfo
import com.soldania.core.data.model.ds.DSBlocInfoAction

class ResetPasswordPageBuilder(dependencies: StemCellFactory.Dependencies) : StemCellFactory(dependencies) {

    override fun newSection(directionMarker: Int, nb: Int): Builder {
        return Builder(directionMarker, nb)
    }

    inner class Builder(directionMarker: Int, nb: Int) : StemCellFactory.CellBuilder(directionMarker, true, nb) {

        /**
         * Builder is an inner class so it can reach the factory's dependencies for localized
         * strings. nbTries and tooltipDelay fill the formatted text in that order.
         */
        fun buildAttemptTooltip(nbTries: Int, tooltipDelay: Long, supportEmail: String): DsBlocCell {
            return blocInfoCell(
                DSBlocInfo(
                    "RESET_PASSWORD_ATTEMPT_TOOLTIP",
                    "",
                    dependencies.textSource.getFormattedString(
                        StringResources.RESET_PASSWORD_ATTEMPT_TOOLTIP,
                        nbTries,
                        tooltipDelay
                    ),
                    "INFO",
                    DrawableResources.INFO_ICON,
                    DSBlocInfoAction(
                        "TEXT",
                        dependencies.textSource.getString(StringResources.RESET_PASSWORD_ATTEMPT_TOOLTIP_SUPPORT),
                        "mailto:$supportEmail"
                    )
                )
            )
        }
    }
}
