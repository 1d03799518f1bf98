/*
 * Lists the user actions and screen lifecycle signals the checklist screen can emit. The sealed
 * interface lets a handler match on every case exhaustively.
 */
package checklist.event

import com.soldania.core.data.model.mission.preapplication.MissionCheckListPageCertificateRule

internal sealed interface CheckListEvent {
    data class ScreenDisplayStateChange(val displayed: Boolean) : CheckListEvent

    data object Refresh : CheckListEvent

    data object RetryLoadClick : CheckListEvent

    /**
     * Carries the rule itself together with its new checked state.
     */
    data class CertificateRuleToggle(
        val rule: MissionCheckListPageCertificateRule,
        val isChecked: Boolean
    ) : CheckListEvent

    data object CtaClick : CheckListEvent
}
