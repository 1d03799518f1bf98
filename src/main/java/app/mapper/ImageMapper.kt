/*
 * Builds ImageData from an Android image payload, copying id and title and converting the SVG and
 * each density variant through the injected file mapper.
 */
package app.mapper

import com.soldania.core.data.model.FileData
import com.soldania.core.data.model.ImageData
import com.soldania.core.network.model.IziCoreNetworkFile
import com.soldania.feature.network.data.model.ImageAndroidOutput
import format.LoggedMapper

class ImageMapper(
    private val fileConverter: LoggedMapper<IziCoreNetworkFile, FileData>
) : LoggedMapper<ImageAndroidOutput, ImageData> {

    override fun format(output: ImageAndroidOutput): ImageData {
        return ImageData(
            id = output.objectId,
            title = output.title,
            svg = output.svg?.let { fileConverter(it) },
            mdpi = output.mdpi?.let { fileConverter(it) },
            hdpi = output.hdpi?.let { fileConverter(it) },
            xhdpi = output.xhdpi?.let { fileConverter(it) },
            xxhdpi = output.xxhdpi?.let { fileConverter(it) },
            xxxhdpi = output.xxxhdpi?.let { fileConverter(it) }
        )
    }
}
