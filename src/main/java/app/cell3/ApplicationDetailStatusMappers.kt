package app.cell3

import app.res.strings.StringRes
import com.soldania.core.data.model.mission.job.detail.EvsaViaDetail
import com.soldania.uikit.model.ThemeColor

/**
 * Exhaustive over ApplicationDetailStatus with no else, so a new status fails compilation until
 * this and applicationStatusColor both map it.
 */
fun EvsaViaDetail.ApplicationDetailStatus.applicationStatusTextRes(): Int = when (this) {
    EvsaViaDetail.ApplicationDetailStatus.PENDING -> StringRes.applicationPending
    EvsaViaDetail.ApplicationDetailStatus.DONE -> StringRes.applicationDone
    EvsaViaDetail.ApplicationDetailStatus.TO_DO -> StringRes.applicationToDo
    EvsaViaDetail.ApplicationDetailStatus.COMING -> StringRes.applicationComing
}

fun EvsaViaDetail.ApplicationDetailStatus.applicationStatusColor(): ThemeColor = when (this) {
    EvsaViaDetail.ApplicationDetailStatus.PENDING -> ThemeColor.BLUE
    EvsaViaDetail.ApplicationDetailStatus.DONE -> ThemeColor.GREEN
    EvsaViaDetail.ApplicationDetailStatus.TO_DO -> ThemeColor.ORANGE
    EvsaViaDetail.ApplicationDetailStatus.COMING -> ThemeColor.GREY
}
