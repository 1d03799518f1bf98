package salary.estimation

import app.ui.row.BinderItem
import row.CtaWithSecondaryCtaCell as DetailHint

/**
 * Ячейка с призывом к действию в детальной оценке зарплаты; всё, кроме сравнения, делегирует обёрнутой ячейке.
 */
data class SalaryEstimationDetailCtaCell(
    override val wrapped: DetailHint
) : BinderItem, DetailHint by wrapped
