/*
 * Maps a network day-detail output to the core day-detail model, copying the title as it is. Each
 * optional nested part (time, off status and bloc info) goes to its own injected LoggedMapper,
 * which is called like a function. A part that is null in the output stays null in the result
 * rather than becoming an empty object. The time part is in turn mapped by the time converter.
 */
package app.timeEntry

import com.soldania.core.data.model.ds.DSBlocInfo
import com.soldania.core.data.model.finance.timeentry.TimeEntryDetailDayOffStatus
import com.soldania.core.data.model.finance.timeentry.daydetail.TimeEntryDetailDayDetail
import com.soldania.core.data.model.finance.timeentry.daydetail.TimeEntryDetailDayDetailTime
import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput
import com.soldania.feature.network.data.model.finance.timeentry.TimeEntryDetailDayOffStatusOutput
import com.soldania.feature.network.data.model.finance.timeentry.daydetail.TimeEntryDetailDayDetailOutput
import com.soldania.feature.network.data.model.finance.timeentry.daydetail.TimeEntryDetailDayDetailTimeOutput
import format.LoggedMapper
import javax.inject.Inject

class TimeEntryDetailDayDetailConverter @Inject constructor(
    private val timeConverter: LoggedMapper<TimeEntryDetailDayDetailTimeOutput, TimeEntryDetailDayDetailTime>,
    private val offConverter: LoggedMapper<TimeEntryDetailDayOffStatusOutput, TimeEntryDetailDayOffStatus>,
    private val blocInfoConverter: LoggedMapper<DSBlocInfoOutput, DSBlocInfo>,
) : LoggedMapper<TimeEntryDetailDayDetailOutput, TimeEntryDetailDayDetail> {

    override fun convert(t: TimeEntryDetailDayDetailOutput): TimeEntryDetailDayDetail {
        return TimeEntryDetailDayDetail(
            title = t.title,
            time = t.time?.let { timeConverter(it) },
            off = t.off?.let { offConverter(it) },
            blocInfo = t.blocInfo?.let { blocInfoConverter(it) }
        )
    }
}
