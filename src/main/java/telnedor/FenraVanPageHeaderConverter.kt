package telnedor

import com.soldania.core.data.model.ds.DSBlocInfo
import com.soldania.core.data.model.finance.fenravan.FenraVanPageHeader
import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput
import com.soldania.feature.network.data.model.finance.fenravan.FenraVanPageHeaderOutput
import format.LoggedMapper

// -------- Header converter --------
// Converts FenraVanPageHeaderOutput → FenraVanPageHeader
class FenraVanPageHeaderConverter(
    private val blocInfoConverter: LoggedMapper<DSBlocInfoOutput, DSBlocInfo>
) : LoggedMapper<FenraVanPageHeaderOutput, FenraVanPageHeader> {

    /**
     * blocInfo is always passed through its converter. The date and both amounts are copied as
     * they are, with no currency conversion here.
     */
    override fun convert(t: FenraVanPageHeaderOutput): FenraVanPageHeader =
        FenraVanPageHeader(
            updatedDate = t.updatedDate,
            netAmount = t.netAmount,
            grossAmount = t.grossAmount,
            blocInfo = blocInfoConverter(t.blocInfo)
        )
}
