package app.callbacks

import app.core.rx.UseCase
import io.reactivex.rxjava3.core.Observable

/**
 * Picks an image from the device's gallery, asking for the read permission first; gives back the
 * picked image's uri.
 */
interface ImagePickContract : UseCase<ImagePickContract.ImagePickParams, Observable<String>> {

    data class ImagePickParams(
        val permissionsRequestCode: Int,
        val pickerResultRequestCode: Int
    )
}
