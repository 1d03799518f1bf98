package app.documentpicker

import app.callbacks.DocumentPickContract
import com.soldania.core.data.model.FileData
import datasource.FileDataSource
import io.reactivex.rxjava3.core.Observable

/**
 * Uploads one picked file to the server's file storage and gives back the stored file.
 */
class UploadFileAction(private val fileDataSource: FileDataSource) : DocumentPickContract {

    override fun invoke(param: DocumentPickContract.DocumentPickParams): Observable<FileData> =
        fileDataSource.copyAndUpload(
            param.file,
            "${param.documentType ?: "file"}-${System.currentTimeMillis()}",
            null,
            true,
        ).cast(FileData::class.java)
}
