/*
 * Implements FileDataSource by forwarding each call with its arguments to remoteSource and
 * returning the Observable it produces, unchanged.
 */
package app.api.delegate

import datasource.FileDataSource
import com.soldania.core.data.model.FileData
import io.reactivex.rxjava3.core.Observable

class ForwardingFileDataSource(
    private val remoteSource: FileDataSource,
) : FileDataSource {

    override fun getFile(fileId: Long): Observable<FileData> {
        return remoteSource.getFile(fileId)
    }
    /**
     * mimeType may be null, and overwrite is passed without interpretation.
     */
    override fun uploadFileWithName(file: FileData, fileName: String, mimeType: String?, overwrite: Boolean): Observable<FileData> {
        return remoteSource.uploadFileWithName(file, fileName, mimeType, overwrite)
    }
    /**
     * The cached and secure flags pass straight through; the Bitmap stream, including how it loads
     * and fails, comes from remoteSource.
     */
    override fun downloadFile(file: FileData, cached: Boolean, secure: Boolean): Observable<Bitmap> {
        return remoteSource.downloadFile(file, cached, secure)
    }
    override fun downloadFromUrl(url: String): Observable<ByteArray?> {
        return remoteSource.downloadFromUrl(url)
    }
    override fun deleteFile(file: FileData): Observable<FileData> {
        return remoteSource.deleteFile(file)
    }
}
