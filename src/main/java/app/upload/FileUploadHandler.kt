/*
 * Uploads the local file named by the given string and returns the face match page the reporter
 * produces from it.
 */
package app.upload

import app.jalvevex.events.EventRelay
import app.jalvevex.events.sendRefresh
import app.messages.FileUploadAction
import com.soldania.core.data.model.LocalFileData
import com.soldania.core.data.model.worker.FaceMatchPage
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import feedback.message.UserMessenger
import fileupload.UploadFileUseCase
import repository.ErrorReporter
import io.reactivex.rxjava3.core.Observable

class FileUploadHandler(
    private val source: ErrorReporter,
    private val uploadFileUseCase: UploadFileUseCase,
    private val headsUpStream: UserMessenger,
    private val appEventStream: EventRelay,
    private val navigationStream: NavigationStream,
) : FileUploadAction {

    /**
     * On an error from either stage the user sees it, the screen navigates up and a refresh is
     * broadcast; the error is then swallowed, so the stream completes instead of failing.
     */
    override fun invoke(param: String): Observable<FaceMatchPage> {
        // The switchMap operator drops an earlier reporter upload if the use case emits again.
        return uploadFileUseCase(UploadFileUseCase.UploadFileRequest(LocalFileData(param)))
            .switchMap { file -> source.upload(file) }
            .doOnError { error ->
                headsUpStream.showError(error)
                navigationStream.postEvent(NavigationEvent.up())
                appEventStream.sendRefresh()
            }
            .onErrorComplete()
    }
}
