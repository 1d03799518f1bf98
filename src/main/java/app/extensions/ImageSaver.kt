/*
 * Writes images into the app's private files directory, taking JPEG quality and maximum size from
 * the config provider. compressFile shrinks and recompresses an existing file in place, saveBitmap
 * compresses a bitmap into a named file, and saveUriToFile copies content bytes unchanged; the two
 * save methods return the file for the given name.
 */
package app.extensions

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import app.time.copyStream
import com.soldania.core.data.model.SoldaniaConfig
import java.io.File
import java.io.FileNotFoundException
import java.io.OutputStream
import javax.inject.Provider
import timber.log.Timber

class ImageSaver(
    private val context: Context,
    private val config: Provider<SoldaniaConfig>
) {
    /**
     * Read once on first use, so later config changes are not seen by this instance.
     */
    private val pictureConfiguration by lazy { config.get().mobilePictureConfiguration }

    /**
     * Сжимает Bitmap и записывает его в [outputStream].
     */
    private fun compressBitmap(bitmap: Bitmap, outputStream: OutputStream) {
        // The stream is closed once compression finishes.
        outputStream.use { stream ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, pictureConfiguration.compressionRatio, stream)
        }
    }

    fun compressFile(file: File) {
        val maxDimension = pictureConfiguration.maxDimension
        // Decoding is bounded by maxDimension in both width and height; a failed decode throws
        // NullPointerException.
        val bitmap = BitmapLoader.decodeFile(
            file.path,
            reqWidth = maxDimension,
            reqHeight = maxDimension
        ) ?: throw NullPointerException("Failed to decode bitmap").also { it.printStackTrace() }

        // Overwrites the original file with the recompressed JPEG.
        compressBitmap(bitmap, file.outputStream())
        bitmap.recycle()
    }

    @Throws(FileNotFoundException::class)
    fun saveBitmap(bitmap: Bitmap, fileName: String): File = context
        .openFileOutput(fileName, Context.MODE_PRIVATE)
        .use { stream -> compressBitmap(bitmap, stream) }
        .let { context.getFileStreamPath(fileName) }
        .also { Timber.v("Saved file into %s", it.absolutePath) }

    /**
     * Copies the URI's bytes unchanged; if the input stream cannot be opened,
     * IllegalStateException is thrown after the output file has already been opened.
     */
    @Throws(FileNotFoundException::class)
    fun saveUriToFile(uri: Uri, fileName: String): File = context
        .openFileOutput(fileName, Context.MODE_PRIVATE)
        .use { stream ->
            context.contentResolver.openInputStream(uri)
                ?.use { input -> input.copyStream(stream) }
                ?: throw IllegalStateException("Failed to open file input stream")
        }
        .let { context.getFileStreamPath(fileName) }
        .also { Timber.v("Saved file into %s", it.absolutePath) }
}
