/*
 * Downloads a welcome page for a given language and for the screen-density bucket of the device,
 * writes the response body into an app-private file, and emits that file's URI as a string.
 * downloadWelcome asks the service provider for WelcomePageApi and requests the page with the
 * language code and the density qualifier. It then maps each response through the inner mapper,
 * which saves the body and builds the URI. Both the request and the file name read the
 * densityQualifier getter, so they use the same bucket while the display density stays the same.
 */
package app.repository3

import android.content.Context
import android.net.Uri
import app.api.WelcomePageApi
import app.network.ApiServiceProvider
import app.repository.WelcomeRepository
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import app.time.copyStream
import java.io.File
import okhttp3.ResponseBody
import okhttp3.internal.closeQuietly
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class WelcomeFileRepository @Inject constructor(
    @ApplicationContext private val context: Context,
    private val serviceProvider: ApiServiceProvider
) :
    WelcomeRepository {
    override fun downloadWelcome(languageCode: String): Observable<String> {
        return serviceProvider.getService(
            WelcomePageApi::class.java
        )
            .getWelcomePage(
                languageCode,
                densityQualifier
            )
            .map(WelcomeFileMapper(languageCode))
    }

    /**
     * Declared as an inner class so that it can use the outer context and densityQualifier when it
     * names and writes the file.
     */
    private inner class WelcomeFileMapper(private val languageCode: String) :
        Function<ResponseBody, String> {
        override fun apply(responseBody: ResponseBody): String {
            return saveToFile(responseBody)
        }

        private fun saveToFile(responseBody: ResponseBody): String {
            // For example, language "en" on a device with density 3.0 gives
            // "welcome_en_xxhdpi.json", and a later download for the same pair replaces that file.
            val fileName =
                "welcome_" + languageCode + "_" + densityQualifier + ".json"
            try {
                context.openFileOutput(fileName, Context.MODE_PRIVATE).use { fos ->
                    responseBody.byteStream().copyStream(fos)
                }
            } finally {
                // The body is closed even when opening or copying fails; the exception still
                // leaves apply, so the returned Observable ends with an error.
                responseBody.closeQuietly()
            }

            // This resolves the same name that openFileOutput wrote to, inside the app's private
            // files directory.
            val outputFile: File = context.getFileStreamPath(fileName)
            val fileUri: Uri = Uri.fromFile(outputFile)
            return fileUri.toString()
        }
    }

    /**
     * Computed again on every read from the current display metrics, with no caching.
     */
    private val densityQualifier: String
        get() {
            // Ordered from highest to lowest; the first bucket the density reaches wins.
            val densityMap = mapOf<Float, String>(
                4f to "xxxhdpi",
                3f to "xxhdpi",
                2f to "xhdpi",
                1.5f to "hdpi",
                1f to "mdpi"
            )
            val density = context.resources.displayMetrics.density
            var densityQualifier = "ldpi"
            // mapOf keeps insertion order, so the keys are checked from 4 down to 1. Density 2.625
            // skips 4 and 3 and matches 2, giving "xhdpi"; density 0.75 matches no key and stays
            // "ldpi".
            for ((key, value) in densityMap) {
                if (density >= key) {
                    densityQualifier = value
                    break
                }
            }
            return densityQualifier
        }
}
