/*
 * Builds the row list for the document processing screen and exposes it as LiveData. A
 * processing-modal load, started by each Refresh event, is merged by combineLatest with a showcase
 * image lookup and the view model's state stream, and buildPageList turns each result into rows
 * through the injected page builder. Load failures go through the content loading state and are
 * retried after a RetryLoadClick event. The streams are shared and replay their last value, and
 * nothing is subscribed until getUiState is first called.
 */
package com.soldania.feature.document.docparsing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.soldania.core.data.model.ImageData
import com.soldania.core.data.model.document.DocumentProcessingModal
import app.contracts.FeatureContract
import datasource.DocumentDataSource
import app.extensions.toLiveData
import format.LoggedMapper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import app.ui.row.RowItem
import rx.extensions.disposableConsumer
import rx.extensions.isAbsent
import rx.extensions.mapToOptional
import rx.extensions.startWithEmptyOptional
import common.state.reporting.StateViewModel
import common.state.reporting.SubmitUiModel
import app.jalvevex.events.EventRelay
import java.util.Optional
import kotlin.LazyThreadSafetyMode

class DocumentParsingViewModel(
    uiEventStreamFactory: EventRelay.Factory,
    errorMessageMapper: LoggedMapper<Throwable, String>,
    private val documentDataSource: DocumentDataSource,
    private val getAssetByTypeUseCase: FeatureContract,
    private val pageBuilder: TitleCellFactory,
) : StateViewModel() {

    private val eventStream = uiEventStreamFactory.create()

    // Starts with the pages built from the default state, then follows the page stream
    private val pagesLiveData: Lazy<LiveData<List<RowItem>>> = run {
        // Built at construction with all defaults, so the modal is absent and, unless the empty
        // state carries a content error, this list holds the loader row.
        val initialPages: List<RowItem>? = buildPageList()
        lazy(LazyThreadSafetyMode.NONE) {
            val source = pageStream().toLiveData()
            if (initialPages != null) {
                // The mediator shows the initial rows at once and replaces them with each page
                // list while it has observers.
                MediatorLiveData<List<RowItem>>().apply {
                    value = initialPages
                    addSource(source) { value = it }
                }
            } else {
                source
            }
        }
    }

    private val modalStream =
        eventStream.events
            .filter { it is DocParsingEvent.Refresh }
            .startWithItem(DocParsingEvent.Refresh.instance)
            .switchMap { documentDataSource.getProcessingModal().cast(DocumentProcessingModal::class.java) }
            .observeOn(AndroidSchedulers.mainThread())
            .reportContentLoadingState(errorMessageMapper = errorMessageMapper)
            .retryWhen { errors ->
                errors.flatMap { eventStream.events.filter { event -> event is DocParsingEvent.RetryLoadClick } }
            }
            .replay(1)
            .autoConnect(1, disposableConsumer(disposables))

    private val pagesLazy: Lazy<Observable<List<RowItem>>> = lazy {
        createPageStream()
    }

    private fun pageStream(): Observable<List<RowItem>> = pagesLazy.value

    private fun createPageStream(): Observable<List<RowItem>> {
        // Both optional sources start empty, so the first rows are built before the modal or image
        // arrive; distinctUntilChanged drops lists equal to the previous one.
        return Observable.combineLatest(
            modalStream.mapToOptional().startWithEmptyOptional(),
            createAssetStream().startWithEmptyOptional(),
            stateStream()
        ) { page, image, state ->
            buildPageList(page, image, state)
        }
            .subscribeOn(AndroidSchedulers.mainThread())
            .distinctUntilChanged()
            .replay(1)
            .autoConnect(1, disposableConsumer(disposables))
    }

    private fun createAssetStream() =
        @Suppress("UNCHECKED_CAST") (getAssetByTypeUseCase("SHOWCASE_DOC_PROCESSING") as Observable<Optional<ImageData>>)
            .distinctUntilChanged()
            .onErrorComplete()
            .replay(1)
            .autoConnect(1, disposableConsumer(disposables))

    private fun buildPageList(
        pageOptional: Optional<DocumentProcessingModal> = Optional.empty(),
        imageOptional: Optional<ImageData> = Optional.empty(),
        state: SubmitUiModel = SubmitUiModel.empty(),
    ): List<RowItem> {
        // A content error wins over the loader, and the loader shows while loading or until a
        // modal arrives. For example, a present modal, no loading and no image give an
        // illustration with null image data, then the title cell.
        val showLoader = state.isLoading || pageOptional.isAbsent()
        return pageBuilder.build {
            // Content
            if (state.hasContentLoadingError) {
                createMessageState(
                    message = state.contentLoadingErrorMessage
                )
            } else {
                if (showLoader) {
                    loaderCell()
                } else {
                    // Document model
                    val modal = pageOptional.orElse(null)

                    // Image
                    createPageIllustration(
                        imageData = imageOptional.orElse(null)
                    )

                    // Title & description
                    if (modal != null) {
                        addTitleCell(
                            title = modal.title,
                            description = modal.subtitle,
                        )
                    }
                }
            }
        }
    }

    /**
     * The first call creates the LiveData and subscribes the streams; the lazy is not
     * synchronized, so call this from one thread.
     */
    fun getUiState(): LiveData<List<RowItem>> = pagesLiveData.value

    fun getEventStream(): EventRelay = eventStream

}
