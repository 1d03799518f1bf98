package app.fentenor

import androidx.databinding.ObservableField
import androidx.lifecycle.SavedStateHandle
import app.event2.ScreenEvent
import app.jalvevex.events.EventRelay
import app.melnenor.MireLiaFlowHelper
import com.soldania.android.dialog.base.profile.PickCountryDialog
import com.soldania.R
import com.soldania.android.dialog.base.UploadProgressDialog
import com.soldania.core.data.model.document.MireLiaConfig
import com.soldania.core.data.model.document.MireLiaConfigResult
import com.soldania.core.data.model.document.MireLiaFlowResult
import com.soldania.core.data.model.document.PickDocumentResult
import com.soldania.core.data.model.worker.WorkerCountry
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.feature.document.capture.showcase.MireLiaShowcaseFragmentArgs
import common.state.reporting.StateViewModel
import document.CameraConfigRequest
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlinx.coroutines.flow.MutableStateFlow
import showcase.di.MireLiaCellFactory
import upload.observeUpload

/**
 * The capture graph's view model (MireLiaFlowHandler opens the graph with the capture and its
 * flow), shared by its steps: the issuing country when the flow asks for one, then per config
 * its instruction showcase and the pick of the document. After the last config the flow's result
 * goes back to the handler (upload, then the next flow or the close).
 */
class DocumentCaptureViewModel(
    savedStateHandle: SavedStateHandle,
    uiEventStreamFactory: EventRelay.Factory,
    cellFactory: MireLiaCellFactory,
    private val mireLiaFlowHelper: MireLiaFlowHelper,
    private val pickDocumentUseCase: CameraConfigRequest,
    private val navigationStream: NavigationStream,
    private val mireLiaTracker: MireLiaAnalytics,
    private val pickCountryDialogFactory: PickCountryDialog.Factory,
) : StateViewModel() {

    data class State(
        val documents: List<MireLiaConfig>,
        val country: WorkerCountry? = null,
        val results: List<MireLiaConfigResult> = emptyList(),
    )

    private val args = MireLiaNavGraphArgs.fromSavedStateHandle(savedStateHandle)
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
                mireLiaTracker.trackCtaClick()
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
    private fun pick(config: MireLiaConfig) {
        pickDocumentUseCase.observePickResult(CameraConfigRequest.CameraConfigParams(config.cameraConfig))
            .cast(PickDocumentResult::class.java)
            .take(1)
            .subscribeBy(onNext = { uiEventStream.onNext(ScreenEvent.DocumentPick(config.id, it)) })
            .addTo(disposables)
    }

    private fun onConfigDone(config: MireLiaConfig, result: PickDocumentResult?, forceSkip: Boolean) {
        val state = stateHolder.value
        stateHolder.value = state.copy(results = state.results + MireLiaConfigResult(config, result))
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
                NavigationEvent.navGraph(R.id.mireLiaShowcase, MireLiaShowcaseFragmentArgs(config).toBundle()),
            )
        }
    }

    private fun finish(forceSkip: Boolean) {
        val state = stateHolder.value
        val result = MireLiaFlowResult(args.mireLia, flow, state.results, state.country, forceSkip)
        mireLiaFlowHelper.observeResult(result)
            .observeUpload(stream = navigationStream, dialog = UploadProgressDialog())
            .subscribeBy(onNext = navigationStream::postEvent)
            .addTo(disposables)
    }
}
