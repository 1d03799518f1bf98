/*
 * Starts a download through the file data source and emits its id once an app event reports that
 * same download complete.
 */
package app.files

import app.callbacks.FileSaveContract
import app.jalvevex.events.DownloadCompleteEvent
import app.jalvevex.events.EventRelay
import datasource.FileDataSource
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

class DownloadFileUseCase(
    private val appEventStream: EventRelay,
    private val fileRepository: FileDataSource
) : FileSaveContract {

    override fun invoke(param: FileSaveContract.Params): Observable<Long> {
        // Each emitted id is cast to a boxed Long so it can be compared with the event's
        // downloadId. If no matching DownloadCompleteEvent arrives within one minute, the stream
        // gets a timeout error instead of the id.
        return fileRepository.download(
            param.file,
            param.showProgress,
            param.showCompletedNotification
        )
            .cast(Long::class.javaObjectType)
            .switchMap { fileId ->
                appEventStream.events
                    .filter { event ->
                        event is DownloadCompleteEvent && event.downloadId == fileId
                    }
                    .take(1)
                    .map { fileId }
                    .timeout(1, TimeUnit.MINUTES)
            }
    }
}
