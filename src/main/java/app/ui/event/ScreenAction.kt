/*
 * User actions a screen can emit: back, refresh, retry, header and CTA taps, and operation taps.
 * Only OperationClick carries data.
 */
package app.ui.event

import com.soldania.core.data.model.finance.cet.CetOperation

internal sealed interface ScreenAction {
    data object BackClick : ScreenAction
    data object Refresh : ScreenAction
    data object RetryLoadClick : ScreenAction

    data object CurrencyHeaderClick : ScreenAction
    data object CtaClick : ScreenAction

    data object OperationSeeAllClick : ScreenAction
    data class OperationClick(val operation: CetOperation) : ScreenAction
}
