/*
 * Turns a mission detail address from network output into the domain address. The nested address
 * and the optional map file go through the injected converters, and the converted file is wrapped
 * as image data.
 */
package app.mission.convert

import com.soldania.core.data.model.FileData
import com.soldania.core.data.model.ImageData
import com.soldania.core.data.model.mission.details.MissionDetailAddress
import com.soldania.core.data.model.worker.profile.Address
import com.soldania.core.network.model.IziCoreNetworkFile
import com.soldania.feature.network.data.model.mission.details.MissionDetailAddressOutput
import com.soldania.feature.network.data.model.worker.profile.AddressOutput
import format.LoggedMapper

class MissionDetailAddressConverter(
    private val addressConverter: LoggedMapper<AddressOutput, Address>,
    private val fileConverter: LoggedMapper<IziCoreNetworkFile, FileData>
) : LoggedMapper<MissionDetailAddressOutput, MissionDetailAddress> {
    override fun map(t: MissionDetailAddressOutput): MissionDetailAddress {
        val address = addressConverter(t.address)
        // A null company name becomes an empty string, so the result always has a non-null name.
        val companyName = t.companyName.orEmpty()
        // The map is optional: when t.map is null, fileConverter is skipped and the image stays
        // null too.
        val map: FileData? = t.map?.let { fileConverter(it) }
        val image = map?.let { ImageData.fromFile(it) }

        return MissionDetailAddress(address, companyName, image)
    }
}
