/*
 * Adapts a network file into FileData by passing it to the IziCoreNetworkFileData constructor,
 * whose result is returned as the FileData.
 */
package app.mapper

import com.soldania.core.data.model.FileData
import com.soldania.core.network.model.IziCoreNetworkFile
import com.soldania.feature.network.data.model.IziCoreNetworkFileData
import format.LoggedMapper

class FileMapper : LoggedMapper<IziCoreNetworkFile, FileData> {

    override fun format(output: IziCoreNetworkFile): FileData {
        return IziCoreNetworkFileData(output)
    }

}
