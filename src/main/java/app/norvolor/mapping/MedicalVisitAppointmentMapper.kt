/*
 * Turns a network MedicalVisitAppointmentOutput into the app's MedicalVisitAppointment. Date,
 * address, cancellation text and the cancellable flag are copied unchanged. The location goes
 * through the injected geo-point converter. The convocation file and the map both go through the
 * injected file converter, and the map's FileData is then wrapped by ImageData.fromFile. Each
 * optional part stays null when the output's field is null, and it never reaches a converter.
 */
package app.norvolor.mapping

import com.soldania.core.data.model.FileData
import com.soldania.core.data.model.ImageData
import com.soldania.core.data.model.LatLng
import com.soldania.core.data.model.norvolor.MedicalVisitAppointment
import com.soldania.core.network.model.IziCoreNetworkFile
import com.soldania.core.network.model.IziCoreNetworkGeoPoint
import com.soldania.feature.network.data.model.norvolor.MedicalVisitAppointmentOutput
import format.LoggedMapper
import java.util.Date

class MedicalVisitAppointmentMapper(
    private val fileConverter: LoggedMapper<IziCoreNetworkFile, FileData>,
    private val geoPointConverter: LoggedMapper<IziCoreNetworkGeoPoint, LatLng>,
) : LoggedMapper<MedicalVisitAppointmentOutput, MedicalVisitAppointment> {

    override fun format(output: MedicalVisitAppointmentOutput): MedicalVisitAppointment {
        output.run {
            // The map is also null when fileConverter returns null, because ImageData.fromFile
            // is applied only to a non-null FileData.
            return MedicalVisitAppointment(
                date = date,
                address = address,
                cancellationText = cancellationText,
                location = location?.let(geoPointConverter::invoke),
                map = map?.let(fileConverter::invoke)?.let(ImageData::fromFile),
                isCancellable = isCancellable,
                convocation = convocation?.let(fileConverter::invoke),
            )
        }
    }
}
