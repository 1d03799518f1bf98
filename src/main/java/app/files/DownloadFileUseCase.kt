package app.files

import app.callbacks.FileSaveContract
import app.jalvevex.events.DownloadCompleteEvent
import app.jalvevex.events.EventRelay
import app.data.FileDataSource
import wr.k_2
import java.util.concurrent.TimeUnit

class DownloadFileUseCase(
    private val appEventStream: EventRelay,
    private val fileRepository: FileDataSource
) : FileSaveContract {

    override fun invoke(param: FileSaveContract.FileSaveParams): k_2<Long> {
        // Only a DownloadCompleteEvent whose downloadId equals the returned id counts. The same id
        // is then passed on, so later steps receive the download id.
        return fileRepository.download(
            param.file,
            param.showProgress,
            param.showCompletedNotification
        )
            .S0 { fileId ->
                appEventStream.getEvents()
                    .U { event ->
                        event is DownloadCompleteEvent && event.downloadId == fileId
                    }
                    .U0(1)
                    .h0 { fileId }
                    .Z0(1, TimeUnit.MINUTES)
            }
    }
}
