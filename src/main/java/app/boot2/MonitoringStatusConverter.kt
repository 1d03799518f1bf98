/*
 * Converts a monitoring status payload into a MonitoringStatus with a typed status and optional
 * dates parsed by DateConverter.
 */
package app.boot2

import app.pointer.DateConverter
import com.soldania.core.data.model.MonitoringStatus
import com.soldania.feature.network.data.model.system.MonitoringStatusOutput
import format.LoggedMapper

class MonitoringStatusConverter: LoggedMapper<MonitoringStatusOutput, MonitoringStatus> {
    /**
     * Upper-casing first lets lower-case type strings resolve, and unmatched ones throw; a null
     * from or to stays null.
     */
    override fun format(t: MonitoringStatusOutput) = MonitoringStatus(
        type = MonitoringStatus.MonitoringStatusType.valueOf(t.type.uppercase()),
        from = t.from?.let { DateConverter.toDate(it) },
        to = t.to?.let { DateConverter.toDate(it) }
    )
}
