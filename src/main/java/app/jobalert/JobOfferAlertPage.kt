package app.jobalert

import app.extensions.AnimationResources
import app.cell3.ObdeRaFactory
import app.cell3.ObdeRaFactory.CellBuilder
import app.cell3.ObdeRaFactory.Dependencies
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
import com.soldania.uikit.model.cell.stem.SwipeActionObdeRa
import com.soldania.uikit.model.cell.stem.row.RowBasicObdeRa

/**
 * Page factory for the job alert list; each section it opens is a JobOfferAlertContent bound to
 * the given item range.
 */
class JobOfferAlertPage(dependencies: Dependencies) :
    ObdeRaFactory(dependencies) {

    override fun newSection(startItemPosition: Int, endItemPosition: Int) = JobOfferAlertContent(
        startItemPosition = startItemPosition,
        endItemPosition = endItemPosition
    )

    inner class JobOfferAlertContent(
        startItemPosition: Int,
        endItemPosition: Int
    ) : CellBuilder(startItemPosition, true, endItemPosition) {

        fun buildHeader() {
            addContentState(
                AnimationResources.slideAnimation(),
                StringRes.jobAlertEmptyStateTitle,
                StringRes.jobAlertEmptyStateText
            )
        }

        // The result is nullable because createBlocInfoCell may return null. The trailing true is
        // passed through to createBlocInfoCell unchanged.
        fun buildNoNotificationBloc(): DsBlocCell? {
            return createBlocInfoCell(
                blocInfo = DSBlocInfo(
                    key = "JOB_OFFER_ALERT_NO_NOTIFICATION_BLOC_INFO",
                    content = textSource.getString(StringRes.jobAlertNoNotificationText),
                    title = textSource.getString(StringRes.jobAlertNoNotificationTitle),
                    image = "INFO",
                    imageDsResId = DrawableResources.iconInfo,
                    action = DSBlocInfoAction(
                        label = textSource.getString(StringRes.jobAlertNoNotificationAction),
                        redirectUrl = "",
                        type = "TEXT"
                    )
                ), true
            )
        }

        // The `enable` parameter only reaches RowBasicItem. The row's own enable and enableFlag,
        // and the look of the update swipe action, all follow alert.enable, so the two can differ.
        // The uuid ends up only in the accessibility content.
        fun buildAlertCell(uuid: Int, alert: JobAlertCell, enable: Boolean): RowItem {
            // The swipe actions are listed update first, then delete. The update action offers the
            // opposite of the current state: an enabled alert gets the toggle-off text with the
            // enabled icon and colour. The delete action looks the same for every alert.
            val actions = listOf(
                SwipeActionObdeRa(
                    resId = FilterStringIds.updateResId,
                    text = if (alert.enable) {
                        textSource.getString(StringRes.jobAlertToggleOff)
                    } else {
                        textSource.getString(StringRes.jobAlertToggleOn)
                    },
                    icon = if (alert.enable) {
                        ImageData.fromResourceId(DrawableResources.iconSwipeEnabled)
                    } else {
                        ImageData.fromResourceId(DrawableResources.iconSwipeDisabled)
                    },
                    color = if (alert.enable) {
                        ColorResIds.swipeEnabledColor
                    } else {
                        ColorResIds.swipeDisabledColor
                    },
                    SwipeActionType.Update
                ),
                SwipeActionObdeRa(
                    resId = FilterStringIds.deleteResId,
                    text = textSource.getString(StringRes.jobAlertDelete),
                    icon = ImageData.fromResourceId(DrawableResources.iconDelete),
                    color = ColorResIds.swipeDeleteColor,
                    SwipeActionType.Delete
                )
            )

            val row =
                RowBasicObdeRa(
                    title = alert.title,
                    description = alert.subtitle,
                    enable = alert.enable,
                    enableFlag = alert.enable,
                    icon = placeholderImage,
                    data = alert,
                    accessibilityInfo = defaultInfo.copy(
                        content = defaultInfo.toggle to listOf(
                            sectionPosition.toString(), uuid.toString()
                        )
                    ),
                )

            val rowItem = RowBasicItem(row, actions = actions, enable = enable)
            // The cell is added to this section and also returned, so the caller can keep a
            // reference to the exact item that was added.
            addCell(rowItem)
            return rowItem
        }
    }
}
