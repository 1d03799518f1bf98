package fileupload

import app.core.rx.UseCase
import com.soldania.core.data.model.FileData
import datasource.FileDataSource
import io.reactivex.rxjava3.core.Observable

/**
 * Copies a local file and uploads it to the file storage, giving back the stored file.
 */
class UploadFileUseCase(
    private val fileDataSource: FileDataSource,
) : UseCase<UploadFileUseCase.UploadFileRequest, Observable<FileData>> {

    data class UploadFileRequest(val file: FileData)

    override fun invoke(param: UploadFileRequest): Observable<FileData> =
        fileDataSource.copyAndUpload(param.file, "file-${System.currentTimeMillis()}", null, true)
            .cast(FileData::class.java)
}
