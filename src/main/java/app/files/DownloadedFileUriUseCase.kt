/*
 * Looks up the URI of a downloaded file by its id in the file data source and emits it as a
 * string.
 */
package app.files

import app.callbacks.CameraCallback
import datasource.FileDataSource
import io.reactivex.rxjava3.core.Observable

class DownloadedFileUriUseCase(
    private val fileRepository: FileDataSource
) : CameraCallback {

    override fun invoke(requestParams: Long): Observable<String> {
        return fileRepository.getDownloadedUri(requestParams).map { it.toString() }
    }
}
