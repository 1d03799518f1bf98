/*
 * Maps each of the four application detail statuses to a string resource id and to a theme colour,
 * with one exhaustive `when` per function. Adding a status stops compilation until both mappings
 * cover it.
 */
package app.cell3

import app.res.strings.StringRes
import com.soldania.core.data.model.mission.job.detail.JobApplicationDetail
import com.soldania.uikit.model.ThemeColor

fun JobApplicationDetail.ApplicationDetailStatus.applicationStatusTextRes(): Int = when (this) {
    JobApplicationDetail.ApplicationDetailStatus.PENDING -> StringRes.applicationPending
    JobApplicationDetail.ApplicationDetailStatus.DONE -> StringRes.applicationDone
    JobApplicationDetail.ApplicationDetailStatus.TO_DO -> StringRes.applicationToDo
    JobApplicationDetail.ApplicationDetailStatus.COMING -> StringRes.applicationComing
}

/**
 * Every status gets its own colour, so colour alone tells the four statuses apart.
 */
fun JobApplicationDetail.ApplicationDetailStatus.applicationStatusColor(): ThemeColor = when (this) {
    JobApplicationDetail.ApplicationDetailStatus.PENDING -> ThemeColor.BLUE
    JobApplicationDetail.ApplicationDetailStatus.DONE -> ThemeColor.GREEN
    JobApplicationDetail.ApplicationDetailStatus.TO_DO -> ThemeColor.ORANGE
    JobApplicationDetail.ApplicationDetailStatus.COMING -> ThemeColor.GREY
}
