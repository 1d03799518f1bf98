/*
 * Copies the four header fields one to one with no parsing, keeping the UTC date and the
 * locale-formatted date string side by side as received.
 */
package app.worker.convert

import com.soldania.core.data.model.worker.FaceMatchPageHeader
import com.soldania.feature.network.data.model.worker.FaceMatchPageHeaderOutput
import format.LoggedMapper

class FaceMatchPageHeaderConverter : LoggedMapper<FaceMatchPageHeaderOutput, FaceMatchPageHeader> {

    override fun convert(t: FaceMatchPageHeaderOutput): FaceMatchPageHeader =
        FaceMatchPageHeader(
            title = t.title,
            subtitle = t.subtitle,
            dateUTC = t.dateUTC,
            dateWithLocaleAsAString = t.dateWithLocaleAsAString
        )
}
