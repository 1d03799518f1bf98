/*
 * Declares file transfers as RxJava Observables: downloading a FileData or a URL, looking up a
 * download's URI by its Long id, turning a FileData into a LocalFileData, and copying then
 * uploading a file under a given name.
 */
package datasource

import com.soldania.core.data.model.FileData
import com.soldania.core.data.model.LocalFileData
import io.reactivex.rxjava3.core.Observable

/**
 * Server-backed source; [app.repository3.FileRepository] is its implementation.
 */
interface FileDataSource {
    fun download(fileData: FileData, allowMeteredNetwork: Boolean, showNotification: Boolean): Observable<*>

    fun getDownloadedUri(id: Long): Observable<*>

    fun toLocalFile(file: FileData): Observable<LocalFileData>

    fun copyAndUpload(file: FileData, fileName: String, mimeType: String?, compressIfPossible: Boolean): Observable<*>

    fun downloadUrlToLocal(url: String): Observable<*>
}

