package app.fentenor

import androidx.databinding.ObservableField
import androidx.lifecycle.SavedStateHandle
import app.event2.ScreenEvent
import app.jalvevex.events.EventRelay
import app.melnenor.DocCaptureFlowHelper
import com.soldania.android.dialog.base.profile.PickCountryDialog
import com.soldania.R
import com.soldania.android.dialog.base.UploadProgressDialog
import com.soldania.core.data.model.document.DocCaptureConfig
import com.soldania.core.data.model.document.DocCaptureConfigResult
import com.soldania.core.data.model.document.DocCaptureFlowResult
import com.soldania.core.data.model.document.PickDocumentResult
import com.soldania.core.data.model.worker.WorkerCountry
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.feature.document.capture.showcase.DocCaptureShowcaseFragmentArgs
import common.state.reporting.StateViewModel
import document.CameraConfigRequest
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlinx.coroutines.flow.MutableStateFlow
import showcase.di.DocCaptureCellFactory
import upload.observeUpload

/**
 * The capture graph's view model (DocCaptureFlowHandler opens the graph with the capture and its
 * flow), shared by its steps: the issuing country when the flow asks for one, then per config
 * its instruction showcase and the pick of the document. After the last config the flow's result
 * goes back to the handler (upload, then the next flow or the close).
 */
class DocumentCaptureViewModel(
    savedStateHandle: SavedStateHandle,
    uiEventStreamFactory: EventRelay.Factory,
    cellFactory: DocCaptureCellFactory,
    private val docCaptureFlowHelper: DocCaptureFlowHelper,
    private val pickDocumentUseCase: CameraConfigRequest,
    private val navigationStream: NavigationStream,
    private val docCaptureTracker: DocCaptureAnalytics,
    private val pickCountryDialogFactory: PickCountryDialog.Factory,
) : StateViewModel() {

    data class State(
        val documents: List<DocCaptureConfig>,
        val country: WorkerCountry? = null,
        val results: List<DocCaptureConfigResult> = emptyList(),
    )

    private val args = DocCaptureNavGraphArgs.fromSavedStateHandle(savedStateHandle)
    private val flow = args.flow!!

    val uiEventStream: EventRelay = uiEventStreamFactory.create()

    val stateHolder = MutableStateFlow(State(documents = flow.configList))

    /** The country step's info blocs. */
    val blocInfoSections: MutableList<Any> =
        cellFactory.build { flow.countryConfig?.blocs?.forEach { addCell(blocInfoCell(it)) } }.toMutableList()

    /** The chosen country's name, null until one is chosen. */
    val countryTitle = ObservableField<String>()

    init {
        uiEventStream.events.ofType(ScreenEvent::class.java)
            .subscribeBy(onNext = ::onEvent)
            .addTo(disposables)
        // The graph starts at the country step: a flow without one goes on to its first config.
        if (flow.countryConfig == null) next()
    }

    override fun onCleared() {
        disposables.clear()
    }

    private fun onEvent(event: ScreenEvent) {
        val state = stateHolder.value
        when (event) {
            is ScreenEvent.CountryClick -> {
                stateHolder.value = state.copy(country = event.country)
                countryTitle.set(event.country.title)
            }
            ScreenEvent.CountryCtaClick -> if (state.country != null) {
                docCaptureTracker.trackCtaClick()
                next()
            }
            is ScreenEvent.ShowcaseCtaClick -> configOf(event.configId)?.let(::pick)
            is ScreenEvent.ShowcaseCtaSecondaryClick -> configOf(event.configId)?.let {
                onConfigDone(it, null, event.forceSkip)
            }
            is ScreenEvent.DocumentPick -> configOf(event.configId)?.let {
                onConfigDone(it, event.pickDocumentResult, event.forceSkip)
            }
            ScreenEvent.CountryInputClick -> flow.countryConfig?.let { config ->
                val countries = config.countries.sections.flatMap { it.sectionContent }
                navigationStream.postEvent(NavigationEvent.dialog(pickCountryDialogFactory.create(countries)))
            }
        }
    }

    private fun configOf(id: String) = stateHolder.value.documents.firstOrNull { it.id == id }

    /** Takes the photo or file of [config] through the document picker. */
    private fun pick(config: DocCaptureConfig) {
        pickDocumentUseCase.observePickResult(CameraConfigRequest.CameraConfigParams(config.cameraConfig))
            .cast(PickDocumentResult::class.java)
            .take(1)
            .subscribeBy(onNext = { uiEventStream.onNext(ScreenEvent.DocumentPick(config.id, it)) })
            .addTo(disposables)
    }

    private fun onConfigDone(config: DocCaptureConfig, result: PickDocumentResult?, forceSkip: Boolean) {
        val state = stateHolder.value
        stateHolder.value = state.copy(results = state.results + DocCaptureConfigResult(config, result))
        if (forceSkip) finish(true) else next()
    }

    /** The showcase of the next config not yet done (its pick at once without one), else the result. */
    private fun next() {
        val state = stateHolder.value
        val config = state.documents.getOrNull(state.results.size) ?: return finish(false)
        if (config.showcaseConfig == null) {
            pick(config)
        } else {
            navigationStream.postEvent(
                NavigationEvent.navGraph(R.id.mireLiaShowcase, DocCaptureShowcaseFragmentArgs(config).toBundle()),
            )
        }
    }

    private fun finish(forceSkip: Boolean) {
        val state = stateHolder.value
        val result = DocCaptureFlowResult(args.docCapture, flow, state.results, state.country, forceSkip)
        docCaptureFlowHelper.observeResult(result)
            .observeUpload(stream = navigationStream, dialog = UploadProgressDialog())
            .subscribeBy(onNext = navigationStream::postEvent)
            .addTo(disposables)
    }
}
