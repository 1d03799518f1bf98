/*
 * Lists what the dashboard screen sends its view model. Plain objects stand for a refresh and for
 * taps that need no data, and data classes carry a visibility flag, a FAB status or the tapped
 * card.
 */
package actions

import com.soldania.core.data.model.FabButtonStatus
import com.soldania.core.data.model.worker.dashboard.CaptionedDashboardCard
import com.soldania.core.data.model.worker.dashboard.ClassicDashboardCard
import com.soldania.core.data.model.worker.dashboard.WorkerDashboardLightCard

/** What the dashboard screen asks of its view model. */
sealed class DashboardAction {
    object Refresh : DashboardAction()
    data class VisibilityChanged(val visible: Boolean) : DashboardAction()
    data class UpdateFabStatus(val status: FabButtonStatus) : DashboardAction()
    object PrimaryButtonClick : DashboardAction()
    object FabClick : DashboardAction()
    object FaceMatchAnimationEnd : DashboardAction()
    object ShortcutClick : DashboardAction()
    /**
     * There is one click action per card type, and each carries the card that was tapped.
     */
    data class LightCardClick(val card: WorkerDashboardLightCard) : DashboardAction()
    data class ClassicCardClick(val card: ClassicDashboardCard) : DashboardAction()
    data class CaptionedCardClick(val card: CaptionedDashboardCard) : DashboardAction()
}
