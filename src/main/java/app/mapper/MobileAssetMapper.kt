/*
 * Extracts a mobile asset's Android image as an Optional, which is empty when the pointer is not
 * valid, holds no data, or the image mapper returns null.
 */
package app.mapper

import app.pointer.validPointerOrNull
import com.soldania.core.data.model.ImageData
import com.soldania.feature.network.data.model.ImageAndroidOutput
import com.soldania.feature.network.data.model.MobileAssetOutput
import format.LoggedMapper
import java.util.Optional

class MobileAssetMapper(
    private val imageConverter: LoggedMapper<ImageAndroidOutput, ImageData>
) : LoggedMapper<MobileAssetOutput, Optional<*>> {

    /**
     * The Optional is untyped, so callers must cast its content to ImageData themselves.
     */
    override fun format(output: MobileAssetOutput): Optional<*> {
        val data = output.android.validPointerOrNull()?.data
        return Optional.ofNullable(data?.let { imageConverter(it) })
    }

}
