package analytics.profile

import com.soldania.feature.analytics.feature.ProfileTracker
import dialog.TimesheetDialogTracker

/**
 * Exposes ProfileTracker as the leave-without-saving dialog's tracker: its showing and its answer.
 */
class ProfileTrackerAdapter(
    private val profileTracker: ProfileTracker
) : TimesheetDialogTracker {
    override fun onShown() {
        profileTracker.trackContactDialogViewed()
    }
    
    override fun onResult(confirmed: Boolean) {
        profileTracker.trackContactDialogClicked(confirmed)
    }
}
