/*
 * Turns the optional file into a local copy, opens a PdfRenderer on it and exposes its pages, or
 * an error or loading state, as LiveData for the preview screen. renderedPages handles at most one
 * file and emits nothing when fileData is null. It reports loading state, retries, logs the final
 * error and then completes instead of failing. pageItems combines the latest renderer, starting
 * from an empty Optional, with stateStream() and rebuilds the cell list through pageBuilder on
 * every change. Only one renderer stays open at a time: each new renderer closes the previous one,
 * and onCleared closes the last.
 */
package app.injection

import android.content.Context
import android.graphics.pdf.PdfRenderer
import androidx.lifecycle.LiveData
import app.jalvevex.events.EventRelay
import datasource.FileDataSource
import app.extensions.toLiveData
import com.soldania.core.data.model.FileData
import com.soldania.core.data.model.LocalFileData
import com.soldania.core.network.model.exception.ServerException
import common.state.reporting.StateViewModel
import common.state.reporting.SubmitUiModel
import format.LoggedMapper
import timber.log.Timber
import rx.extensions.RetryWithBackoff
import rx.extensions.RxOperators.addingTo
import rx.extensions.isAbsent
import rx.extensions.startWithEmptyOptional
import rx.extensions.mapToOptional as toOptional
import io.reactivex.rxjava3.core.Observable
import java.util.Optional
import io.reactivex.rxjava3.schedulers.Schedulers

class PdfPreviewViewModel(
    private val fileData: FileData?,
    context: Context,
    errorMessageMapper: LoggedMapper<Throwable, String>,
    uiEventStreamFactory: EventRelay.Factory,
    private val fileDataSource: FileDataSource,
    private val pageBuilder: PdfRenderingController
) : StateViewModel() {

    val uiEventStream = uiEventStreamFactory.create()

    /**
     * Keeps the currently open renderer so it can be closed when it is replaced or when the view
     * model is cleared.
     */
    private var renderer: PdfRenderer? = null

    private val renderedPages =
        Observable.fromIterable(listOfNotNull(fileData))
            .switchMap {
                // A LocalFileData is fetched through its url, and any other FileData is passed
                // whole to toLocalFile.
                if (it is LocalFileData) {
                    fileDataSource.downloadUrlToLocal(it.url)
                } else {
                    fileDataSource.toLocalFile(it)
                }
            }
            .map {
                // The emitted file is cast to LocalFileData, so any other type throws
                // ClassCastException and takes the same retry, log and complete path as a download
                // error.
                val pdfRenderer = (it as LocalFileData).openPdfRenderer(context)
                assignRenderer(pdfRenderer)
                pdfRenderer
            }
            .reportContentLoadingState(errorMessageMapper = errorMessageMapper)
            .retryWhen(RetryWithBackoff(10, 2))
            .doOnError { error ->
                logDownloadError(error)
            }
            .onErrorComplete()
            .replay(1)
            .autoConnect(1, addingTo(disposables))

    /**
     * lazy defers reading pageItems, which is declared below, until first access; an eager
     * initializer here would run before pageItems is set and see null.
     */
    private val previewLiveDataLazy =
        lazy(LazyThreadSafetyMode.NONE) { pageItems.toLiveData() }

    val previewLiveData: LiveData<List<Any>>
        get() = previewLiveDataLazy.value

    /**
     * Because the renderer stream starts with an empty Optional, the state stream can produce
     * loading or error cells before any file arrives; replay(1) lets a new LiveData observer
     * receive the last list at once.
     */
    private val pageItems =
        Observable.combineLatest(
            renderedPages.toOptional().startWithEmptyOptional(),
            stateStream()
        ) { result: Optional<PdfRenderer>, uiState: SubmitUiModel ->
            buildPages(result, uiState)
        }
            .subscribeOn(Schedulers.computation())
            .distinctUntilChanged()
            .replay(1)
            .autoConnect(1, addingTo(disposables))

    /**
     * Only a ServerException with code 2997 is logged, at verbose level with the file id; every
     * other error completes silently.
     */
    private fun logDownloadError(exception: Throwable) {
        if (exception is ServerException) {
            val errorCode = exception.code
            if (errorCode == 2997) {
                Timber.v(exception, "Failed to download preview pdf: %s", fileData?.id)
            }
        }
    }

    private fun assignRenderer(pdfRenderer: PdfRenderer?) {
        // Close the previous renderer before reassigning it
        renderer?.close()
        renderer = pdfRenderer
    }

    /**
     * Error states take precedence over everything else. A loading state or a missing renderer
     * gives the neutral content state, so result.get() only runs when a renderer is present.
     * Example: not loading, no error and a 3-page renderer give addPage for index 0, 1 and 2.
     */
    private fun buildPages(result: Optional<PdfRenderer>, state: SubmitUiModel): List<Any> {
        val isNeutralState = state.isLoading || result.isAbsent()

        return pageBuilder.build {
            when {
                state.hasContentNotFound || state.hasContentLoadingError ->
                    addErrorState(state.contentLoadingErrorMessage)
                isNeutralState ->
                    addContentState()
                else ->
                    result.get().apply {
                        // A renderer with pageCount 0 adds no cells.
                        repeat(pageCount) { index ->
                            addPage(index, this)
                        }
                    }
            }
        }
    }

    /**
     * Passing null closes the last open renderer and leaves none assigned.
     */
    override fun onCleared() {
        assignRenderer(null)
        super.onCleared()
    }

}
