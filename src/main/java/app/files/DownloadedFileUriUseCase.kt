package app.files

import app.callbacks.CameraCallback
import app.data.FileDataSource
import wr.k_2

class DownloadedFileUriUseCase(
    private val fileRepository: FileDataSource
) : CameraCallback {

    override fun invoke(requestParams: Long): k_2<String> {
        // requestParams is the download id produced by DownloadFileUseCase.
        return fileRepository.getFileUri(requestParams)
    }
}
