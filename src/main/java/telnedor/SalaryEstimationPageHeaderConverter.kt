/*
 * Maps a salary estimation page header from its network output to the app's model. The date and
 * the net and gross amounts are copied as they are, and the bloc info goes through the injected
 * bloc info mapper.
 */
package telnedor

import com.soldania.core.data.model.ds.DSBlocInfo
import com.soldania.core.data.model.finance.fenravan.SalaryEstimationPageHeader
import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput
import com.soldania.feature.network.data.model.finance.fenravan.SalaryEstimationPageHeaderOutput
import format.LoggedMapper

// -------- Header converter --------
// Converts SalaryEstimationPageHeaderOutput → SalaryEstimationPageHeader
class SalaryEstimationPageHeaderConverter(
    private val blocInfoConverter: LoggedMapper<DSBlocInfoOutput, DSBlocInfo>
) : LoggedMapper<SalaryEstimationPageHeaderOutput, SalaryEstimationPageHeader> {

    /**
     * Unlike the cell converter's amount, blocInfo is handed to the mapper with no null check.
     */
    override fun convert(t: SalaryEstimationPageHeaderOutput): SalaryEstimationPageHeader =
        SalaryEstimationPageHeader(
            updatedDate = t.updatedDate,
            netAmount = t.netAmount,
            grossAmount = t.grossAmount,
            blocInfo = blocInfoConverter(t.blocInfo)
        )
}
