/*
 * Moves files between the device and the server. It enqueues system DownloadManager downloads,
 * streams a URL into app-private storage, and copies a bitmap or local URI to a file, optionally
 * compresses it and uploads it. Public methods wrap private helpers in Observable.fromCallable or
 * Observable.defer, so no work starts until subscription and each new subscription repeats it. The
 * injected config supplies the picture size limit, cached after first use, and the upload size
 * cap, read on each upload. Once a copy exists, the upload path deletes it when the stream
 * completes, fails or is disposed.
 */
package app.repository3

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.webkit.MimeTypeMap
import app.jalvinex.helper.ValueProvider
import app.extensions.ImageSaver
import app.network.ApiServiceProvider
import app.network.NetworkManager
import app.network2.FileApi
import app.sync2.toPair
import app.time.copyStream
import app.time.sizeInMb
import com.soldania.core.data.model.BitmapFileData
import com.soldania.core.data.model.FileData
import com.soldania.core.data.model.SoldaniaConfig
import com.soldania.core.data.model.LocalFileData
import com.soldania.core.network.model.IziCoreNetworkFile
import com.soldania.core.network.model.exception.ServerException
import com.soldania.feature.network.data.model.IziCoreNetworkFileData
import datasource.FileDataSource
import timber.log.Timber
import androidx.core.content.getSystemService
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.internal.closeQuietly
import java.io.File
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

class FileRepository(
    private val context: Context,
    private val fileIOHelper: ImageSaver,
    private val config: ValueProvider,
    private val iziCoreNetwork: NetworkManager,
    private val serviceProvider: ApiServiceProvider
) : FileDataSource {

    /**
     * Read from config on first access only. config.get() must return a SoldaniaConfig, or the
     * cast throws ClassCastException.
     */
    private val pictureConfiguration by lazy {
        (config.get() as SoldaniaConfig).mobilePictureConfiguration
    }

    /**
     * Looked up from the provider on every access instead of being stored.
     */
    private val uploadService: FileApi
        get() = serviceProvider.getService(FileApi::class.java)

    /**
     * The enqueue runs on subscription and emits the DownloadManager id, or -1 when no manager
     * could be obtained.
     */
    override fun download(
        fileData: FileData,
        allowMeteredNetwork: Boolean,
        showNotification: Boolean
    ) = Observable.fromCallable {
        enqueueDownload(fileData, allowMeteredNetwork, showNotification)
    }

    /**
     * Emits the content URI of a finished download as a string. It falls back to an empty string
     * when the manager or the URI is unavailable.
     */
    override fun getDownloadedUri(id: Long) = Observable.fromCallable {
        queryDownloadedUri(id)
    }

    /**
     * Only the first element of the file's pair is used, and it must be an IziCoreNetworkFile. The
     * cast runs when this method is called, before any subscription.
     */
    override fun toLocalFile(file: FileData): Observable<LocalFileData> {
        val coreFile = file.toPair().first as IziCoreNetworkFile
        return downloadUrlToLocal(coreFile.url)
    }

    /**
     * defer postpones copying, compression and upload until subscription. An
     * IllegalArgumentException for an unsupported file type therefore reaches the subscriber as
     * onError instead of being thrown here.
     */
    override fun copyAndUpload(
        file: FileData,
        fileName: String,
        mimeType: String?,
        compressIfPossible: Boolean
    ) = Observable.defer { copyAndUploadFile(file, mimeType, fileName, compressIfPossible) }

    override fun downloadUrlToLocal(url: String) =
        uploadService.downloadFile(url).map { responseBody ->
            val outputFileName = System.currentTimeMillis().toString()
            try {
                context.openFileOutput(outputFileName, Context.MODE_PRIVATE).use { fos ->
                    responseBody.byteStream().copyStream(fos)
                }
            } finally {
                // Runs even when copying fails, so the response body is released on both paths.
                responseBody.closeQuietly()
            }
            // getFileStreamPath resolves the same name in the directory that openFileOutput wrote
            // to.
            val uri = Uri.fromFile(context.getFileStreamPath(outputFileName))
            LocalFileData(uri.toString())
        }

    /**
     * Stateless singleton that wraps each uploaded file result in IziCoreNetworkFileData.
     */
    private object IziCoreNetworkFileMapper : Function<IziCoreNetworkFile, IziCoreNetworkFileData> {
        override fun apply(
            file: IziCoreNetworkFile
        ) = IziCoreNetworkFileData(file)
    }

    /**
     * Logs the time since startTime for each emitted upload result. startTime is taken before
     * copying, so the figure covers copy, compression and upload together.
     */
    private class UploadTimeLogger(
        private val startTime: Long
    ) : Consumer<IziCoreNetworkFileData> {
        override fun accept(
            ignored: IziCoreNetworkFileData
        ) {
            val timeDiffMs = System.currentTimeMillis() - startTime
            Timber.i("Copied and uploaded file in %s ms", timeDiffMs)
        }
    }

    private fun enqueueDownload(
        fileData: FileData,
        allowMeteredNetwork: Boolean,
        showNotification: Boolean
    ): Long {
        val file = fileData.toPair().first as IziCoreNetworkFile
        val request = DownloadManager.Request(Uri.parse(file.url)).apply {
            // The extension after the last dot is lowercased, so "Report.PDF" gives "pdf". A name
            // without a dot gives an empty extension, and an unknown extension leaves the MIME
            // type null.
            setMimeType(
                MimeTypeMap.getSingleton()
                    .getMimeTypeFromExtension(file.name.substringAfterLast('.', "").lowercase())
            )
            setTitle(file.name)
            allowScanningByMediaScanner()
            // Both flags give VISIBLE_NOTIFY_COMPLETED, allowMeteredNetwork alone gives VISIBLE,
            // showNotification alone gives VISIBLE_NOTIFY_ONLY_COMPLETION, and neither gives
            // HIDDEN.
            setNotificationVisibility(
                when {
                    allowMeteredNetwork && showNotification ->
                        DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
                    allowMeteredNetwork ->
                        DownloadManager.Request.VISIBILITY_VISIBLE
                    showNotification ->
                        DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_ONLY_COMPLETION
                    else ->
                        DownloadManager.Request.VISIBILITY_HIDDEN
                }
            )
            // Saved under the file's own name in the public Downloads directory.
            setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS, file.name
            )
            // The session header is added only when a token exists.
            iziCoreNetwork.sessionToken?.let { token ->
                addRequestHeader("X-Parse-Session-Token", token)
            }
        }
        return context.getSystemService<DownloadManager>()?.let { manager ->
            manager.enqueue(request)
        } ?: -1L
    }

    private fun queryDownloadedUri(id: Long): String {
        return (context.getSystemService<DownloadManager>()?.getUriForDownloadedFile(id)?.toString() ?: "")
    }

    private fun copyAndUploadFile(
        file: FileData,
        mimeType: String?,
        fileName: String,
        compressIfPossible: Boolean
    ): Observable<IziCoreNetworkFileData> {
        val startTime = System.currentTimeMillis()
        // A null mimeType counts as non-image unless the input is a bitmap.
        val isImage = file is BitmapFileData || (mimeType ?: "").startsWith("image/")
        val isSmall: Boolean
        val storedFile = when (file) {
            is BitmapFileData -> {
                val b = file.bitmap
                // Small means both sides fit within 1.3 times maxDimension. With maxDimension 1000
                // the bound is 1300, so a 1200x1400 bitmap is not small and gets compressed.
                isSmall =
                    listOf(b.width, b.height).all { it <= pictureConfiguration.maxDimension * 1.3f }
                fileIOHelper.saveBitmap(file.bitmap, fileName)
            }
            is LocalFileData -> {
                // Local files are never treated as small, so an image from a URI is compressed
                // whenever compression is requested.
                isSmall = false
                fileIOHelper.saveUriToFile(Uri.parse(file.url), fileName)
            }
            else -> {
                throw IllegalArgumentException("Unsupported file type $file")
            }
        }
        Timber.d("Copied file in %s ms", System.currentTimeMillis() - startTime)
        if (isImage && compressIfPossible && !isSmall) {
            try {
                fileIOHelper.compressFile(storedFile)
                Timber.d("Compressed file in %s ms", System.currentTimeMillis() - startTime)
            } catch (e: Exception) {
                // A failed compression is only logged, and the uncompressed copy is uploaded.
                Timber.w(e, "Compression failed")
            }
        }
        val uploadObservable: Observable<IziCoreNetworkFileData> =
            if (storedFile.sizeInMb < (config.get() as SoldaniaConfig).fileMaxSizeMB)
                uploadService.upload(storedFile.name, storedFile.asRequestBody(mimeType?.toMediaTypeOrNull()))
                    .map(IziCoreNetworkFileMapper).doOnNext(UploadTimeLogger(startTime))
            else
                Observable.error(
                    ServerException(1337, "File too large")
                )
        // doFinally deletes the local copy after completion, error or disposal, including the
        // too-large error path.
        return uploadObservable.doFinally { deleteFile(storedFile) }
    }

    private fun deleteFile(
        file: File
    ) {
        // The Boolean result of delete is ignored.
        file.delete()
    }
}
