/*
 * Builds the cells of a job-alert list screen on top of StemCellFactory. newSection hands back a
 * builder bound to an item range, and that builder's methods make an empty-state header, an
 * informational bloc about notifications, and one swipeable row per alert. buildAlertCell both
 * adds its row to the builder with addCell and returns it, while the bloc is only returned to the
 * caller. Each alert's enable flag drives the look of its toggle action and whether its row is
 * enabled and clickable.
 */
package app.jobalert

import app.extensions.AnimationResources
import app.cell3.StemCellFactory
import app.cell3.StemCellFactory.CellBuilder
import app.cell3.StemCellFactory.Dependencies
import app.joboffers.FilterStringIds
import app.res.drawables.DrawableResources
import app.resources.misc.ColorResIds
import app.strings.StringRes
import app.ui.row.RowItem
import app.ui.row.DsBlocCell
import app.ui.rows.RowBasicItem
import com.soldania.core.data.model.ImageData
import com.soldania.core.data.model.ds.DSBlocInfo
import com.soldania.core.data.model.ds.DSBlocInfoAction
import com.soldania.core.data.model.worker.jobalert.JobAlertCell
import com.soldania.uikit.model.cell.SwipeActionType
import com.soldania.uikit.model.cell.stem.SwipeActionStemCell
import com.soldania.uikit.model.cell.stem.row.RowBasicStemCell

class JobOfferAlertPage(dependencies: Dependencies) :
    StemCellFactory(dependencies) {

    /**
     * Each section gets a fresh inner builder covering the given start and end item positions, so
     * it can read the factory's textSource and the section's own state.
     */
    override fun newSection(startItemPosition: Int, endItemPosition: Int) = JobOfferAlertContent(
        startItemPosition = startItemPosition,
        endItemPosition = endItemPosition
    )

    inner class JobOfferAlertContent(
        startItemPosition: Int,
        endItemPosition: Int
    ) : CellBuilder(startItemPosition, true, endItemPosition) {

        fun buildHeader() {
            emptyStateCell(
                AnimationResources.slideAnimation(),
                StringRes.jobAlertEmptyStateTitle,
                StringRes.jobAlertEmptyStateText
            )
        }

        // The result of blocInfoCell is passed through unchanged, so callers must handle null.
        // Title, subtitle and action text all come from localized strings.
        fun buildNoNotificationBloc(): DsBlocCell? {
            return blocInfoCell(
                blocInfo = DSBlocInfo(
                    id = "JOB_OFFER_ALERT_NO_NOTIFICATION_BLOC_INFO",
                    subtitle = textSource.getString(StringRes.jobAlertNoNotificationText),
                    title = textSource.getString(StringRes.jobAlertNoNotificationTitle),
                    severity = "INFO",
                    pictureRes = DrawableResources.iconInfo,
                    action = DSBlocInfoAction(
                        title = textSource.getString(StringRes.jobAlertNoNotificationAction),
                        link = "",
                        type = "TEXT"
                    )
                ), true
            )
        }

        // alert.enable sets the toggle action and the row state, while the separate enable
        // argument goes only to RowBasicItem, so the two can differ.
        fun buildAlertCell(uuid: Int, alert: JobAlertCell, enable: Boolean): RowItem {
            val actions = listOf(
                SwipeActionStemCell(
                    resId = FilterStringIds.updateResId,
                    actionText = if (alert.enable) {
                        textSource.getString(StringRes.jobAlertToggleOff)
                    } else {
                        textSource.getString(StringRes.jobAlertToggleOn)
                    },
                    actionIcon = if (alert.enable) {
                        ImageData.fromResourceId(DrawableResources.iconSwipeEnabled)
                    } else {
                        ImageData.fromResourceId(DrawableResources.iconSwipeDisabled)
                    },
                    backgroundColor = if (alert.enable) {
                        ColorResIds.swipeEnabledColor
                    } else {
                        ColorResIds.swipeDisabledColor
                    },
                    SwipeActionType.Update
                ),
                SwipeActionStemCell(
                    resId = FilterStringIds.deleteResId,
                    actionText = textSource.getString(StringRes.jobAlertDelete),
                    actionIcon = ImageData.fromResourceId(DrawableResources.iconDelete),
                    backgroundColor = ColorResIds.swipeDeleteColor,
                    SwipeActionType.Delete
                )
            )

            val row =
                RowBasicStemCell(
                    label = alert.title,
                    sublabel = alert.subtitle,
                    isEnabled = alert.enable,
                    isClickable = alert.enable,
                    pictoIcon = placeholderImage,
                    payload = alert,
                    accessibilityInfo = defaultInfo.copy(
                        control = defaultInfo.switch to listOf(
                            sectionIndex.toString(), uuid.toString()
                        )
                    ),
                )

            val rowItem = RowBasicItem(row, actions = actions, enable = enable)
            // The row is registered with this builder before being returned, so callers need not
            // add it again.
            addCell(rowItem)
            return rowItem
        }
    }
}
