/*
 * Derives the icon, label and colour shown for a mission's status, with one exhaustive `when`
 * each. The three mappings group statuses differently. Only the label tells DONE from CANCELLED,
 * and RUNNING and COMING differ in icon and label but share a colour.
 */
package app.cell3

import com.soldania.core.data.model.mission.MyMissionPageMission
import com.soldania.uikit.model.ThemeColor
import app.res.drawables.DrawableResources
import app.res.strings.StringRes

fun MyMissionPageMission.Status.missionStatusIconRes(): Int = when (this) {
    MyMissionPageMission.Status.PRE_SELECTED -> DrawableResources.missionPreSelected
    MyMissionPageMission.Status.RUNNING -> DrawableResources.missionRunning
    MyMissionPageMission.Status.COMING -> DrawableResources.missionComing
    MyMissionPageMission.Status.REJECT -> DrawableResources.missionRejected
    // Both DONE and CANCELLED show the finished icon.
    MyMissionPageMission.Status.DONE, MyMissionPageMission.Status.CANCELLED -> DrawableResources.missionFinished
}

fun MyMissionPageMission.Status.missionStatusTextRes(): Int = when (this) {
    MyMissionPageMission.Status.PRE_SELECTED -> StringRes.missionPreSelected
    MyMissionPageMission.Status.RUNNING -> StringRes.missionRunning
    MyMissionPageMission.Status.COMING -> StringRes.missionComing
    MyMissionPageMission.Status.DONE -> StringRes.missionDone
    MyMissionPageMission.Status.CANCELLED -> StringRes.missionCancelled
    MyMissionPageMission.Status.REJECT -> StringRes.missionRejected
}

/**
 * Three colours cover six statuses: PRE_SELECTED is yellow, RUNNING and COMING are green, and
 * DONE, CANCELLED and REJECT are grey.
 */
fun MyMissionPageMission.Status.missionStatusColor(): ThemeColor = when (this) {
    MyMissionPageMission.Status.PRE_SELECTED -> ThemeColor.YELLOW
    MyMissionPageMission.Status.RUNNING -> ThemeColor.GREEN
    MyMissionPageMission.Status.COMING -> ThemeColor.GREEN
    MyMissionPageMission.Status.DONE -> ThemeColor.GREY
    MyMissionPageMission.Status.CANCELLED -> ThemeColor.GREY
    MyMissionPageMission.Status.REJECT -> ThemeColor.GREY
}
