/*
 * Chains three injected steps: download a file, turn the emitted id into a URI string, then share
 * that URI. Each step is started by switchMap from the previous one, so a new upstream emission
 * cancels the step still running.
 */
package app.files

import app.callbacks.CameraCallback
import app.callbacks.FileSaveContract
import app.callbacks.LocationCallback2
import app.callbacks.UploadCallback
import com.soldania.core.data.model.FileData
import io.reactivex.rxjava3.core.Observable

class DownloadAndShareUseCase(
    private val downloadFileUseCase: FileSaveContract,
    private val getDownloadedFileUriUseCase: CameraCallback,
    private val shareFileUseCase: UploadCallback
) : LocationCallback2 {

    override fun invoke(downloadAndShareParams: FileData): Observable<Unit> {
        // Nothing is caught here, so an error from any of the three steps ends the whole chain.
        return downloadFileUseCase.invoke(
            FileSaveContract.Params(
                downloadAndShareParams
            )
        )
            .switchMap(getDownloadedFileUriUseCase::invoke)
            .switchMap(shareFileUseCase::invoke)
    }
}
