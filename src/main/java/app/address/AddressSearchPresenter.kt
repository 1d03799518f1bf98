/*
 * Runs the address search screen. Typed queries from uiEventStream are debounced and turned into
 * prediction requests, and the results are exposed as rows through pageState. A tap on a
 * prediction looks up its full address. Submitting the query instead builds an address by hand.
 * Both paths end in finish, which posts the address under the "autocomplete" key and then
 * navigates back. Subscriptions are added to disposables, and each use of predictionsStream
 * subscribes to the events on its own.
 */
package app.address

import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.contract2.AppEventListener
import app.contract2.AppTaskHandler
import app.extensions.toLiveData
import app.onboarding.OnBoardingTracker
import identity.Identifiable
import presentation.BaseViewModel
import presentation.ScreenState
import com.soldania.core.data.model.worker.WorkerAddressAutocomplete
import com.soldania.core.data.model.worker.profile.Address
import com.soldania.core.data.model.worker.profile.WorkerAddress
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import app.jalvevex.events.EventRelay
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.kotlin.withLatestFrom
import rx.extensions.RxOperators
import java.util.Locale
import java.util.concurrent.TimeUnit

class AddressSearchPresenter(
  uiEventStreamFactory: EventRelay.Factory,
  private val locale: Locale,
  private val pageBuilder: AddressPageBuilder,
  private val getPredictionsUseCase: AppEventListener,
  private val getPlaceAddressUseCase: AppTaskHandler,
  private val tracker: OnBoardingTracker,
  private val navigationStream: NavigationStream,
) : BaseViewModel(), LifecycleObserver {

  private val uiEventStream = uiEventStreamFactory.create()

  /**
   * predictionsConnected only starts its chain when this LiveData gets its first subscriber,
   * because of autoConnect(1).
   */
  val pageState: LiveData<List<Identifiable>> by lazy(LazyThreadSafetyMode.NONE) {
    val initialValue: List<Identifiable>? = null
    val source = predictionsConnected.toLiveData()
    if (initialValue != null) {
      MediatorLiveData<List<Identifiable>>().apply {
        value = initialValue
        addSource(source) { value = it }
      }
    } else {
      source
    }
  }

  val uiEvents: EventRelay get() {
    return uiEventStream
  }

  /**
   * The result is the text of each QueryChanged event. It is undebounced, so bindEvents pairs
   * clicks with the latest keystroke.
   */
  private val predictionsStream: Observable<String> = uiEventStream.events
    .filter(QueryResultFilter::test)
    .map(QueryResultMapper::apply)
    .map(AddressTextExtractor::extractText)
    .observeOn(AndroidSchedulers.mainThread())

  /**
   * distinctUntilChanged skips a repeat of the same text. debounce then waits for one second with
   * no new text. switchMap drops the request for an older query. For example, typing "ab" and then
   * "abc" within one second sends only "abc".
   */
  private val switchedPredictions = predictionsStream
    .distinctUntilChanged()
    .debounce(1000, TimeUnit.MILLISECONDS)
    .switchMap {
      getPredictions(it)
    }

  /**
   * combineLatest emits nothing until observeScreenState() has also emitted once. replay(1) gives
   * late observers the last page. The connection is handed to addingTo(disposables).
   */
  private val predictionsConnected: Observable<List<Identifiable>> = Observable
    .combineLatest(switchedPredictions, observeScreenState(), ::filterDuplicates)
    .subscribeOn(AndroidSchedulers.mainThread())
    .distinctUntilChanged()
    .replay(1)
    .autoConnect(1, RxOperators.addingTo(disposables))

  /**
   * This block sits after the stream properties, and Kotlin runs initializers in declaration
   * order. If it were moved above them, bindEvents would read predictionsStream before it was set.
   */
  init {
    bindEvents()
    tracker.trackSearchPageView()
  }

  /**
   * A manual entry puts the whole query into the street field, with the country taken from the
   * locale.
   */
  private fun buildAddress(queryRef: String) = WorkerAddress(
    address = Address.getEmpty().copy(
      street = queryRef,
      country = locale.country,
    )
  )

  /**
   * The result event is posted before the back event, so the caller receives the address as this
   * screen closes.
   */
  private fun finish(address: WorkerAddress) {
    navigationStream.postEvents(
      NavigationEvent.result(
        requestKey = "autocomplete",
        result = bundleOf("result" to address),
      ),
      NavigationEvent.back(),
    )
  }

  /**
   * Rows that share an id are cut down to the first one, so the first prediction wins.
   */
  private fun filterDuplicates(addresses: List<WorkerAddressAutocomplete>, state: ScreenState): List<Identifiable> =
    pageBuilder.build {
      buildResultsPage(addresses, this)
    }.iterator().asSequence().distinctBy {
      it.id
    }.toList()

  private fun buildResultsPage(
    addresses: List<WorkerAddressAutocomplete>,
    page: AddressPageBuilder.AddressSection,
  ) {
    // The cast relies on the section being built by AddressPageBuilder. The index is the 0-based
    // position in addresses.
    page.section {
      addresses.forEachIndexed { index, address ->
        (this as AddressPageBuilder.AddressSection).addPredictionRow(
          index = index,
          prediction = address,
        )
      }
    }
  }

  private fun bindEvents() {
    // throttleFirst keeps the first tap in each 500 ms window, so a double tap opens only one
    // lookup.
    val requests = uiEventStream.events
      .filter(AddressSelectFilter::test)
      .map(AddressSelectMapper::apply)
      .throttleFirst(500, TimeUnit.MILLISECONDS)

    // withLatestFrom drops a selection made before any query text has been emitted.
    val resultPages = requests.withLatestFrom(predictionsStream)
    resultPages
      .subscribeBy(
        onNext = { (selection, query) -> handleSelection(selection.prediction, query) },
      )
      .addTo(disposables)
    // startWithItem("") lets a submit with no typing go through. It then finishes with an empty
    // street.
    uiEventStream.events.filter(AddressEditFilter::test)
      .throttleFirst(500, TimeUnit.MILLISECONDS)
      .withLatestFrom(predictionsStream.startWithItem(""), BiFunction(QueryPassThrough::passQuery))
      .subscribeBy(
        onNext = ::handleQueryChange,
      )
      .addTo(disposables)
  }

  private fun handleSelection(prediction: WorkerAddressAutocomplete, query: String) {
    // cellPosition comes from the index that addPredictionRow stored in the payload.
    tracker.trackSearchCellClick(
      searchInputLength = query.length,
      cellPosition = prediction.index,
    )
    // onErrorComplete ends the stream quietly on error. In that case finish is never called and
    // the screen stays open.
    getPlaceAddressUseCase(prediction.id).onErrorComplete()
      .subscribeBy(
        onNext = ::finish,
      )
      .addTo(disposables)
  }

  private fun handleQueryChange(query: String) {
    tracker.trackSearchCta(query.length)
    finish(buildAddress(query))
  }

  private
  /**
   * Any element that is not a WorkerAddressAutocomplete is dropped from the result.
   */
  fun getPredictions(query: String) =
    getPredictionsUseCase(query).map { it.filterIsInstance<WorkerAddressAutocomplete>() }

  /**
   * Each mapper's cast holds only because the matching filter runs right before it in the same
   * chain.
   */
  private object QueryResultMapper {

    fun apply(queryResult: Any): AddressSearchEvent.QueryChanged {
      return queryResult as AddressSearchEvent.QueryChanged
    }

  }

  private object QueryPassThrough {

    /**
     * The first argument is ignored, so only the latest query text goes through.
     */
    fun passQuery(
      addresses: Any,
      query: String,
    ): String {
      return query
    }

  }

  private object AddressTextExtractor {

    fun extractText(address: AddressSearchEvent.QueryChanged): String {
      return address.query
    }

  }

  private object AddressEditFilter {

    fun test(action: Any): Boolean {
      return action is AddressSearchEvent.QuerySubmitted
    }

  }

  private object AddressSelectFilter {

    fun test(action: Any): Boolean {
      return action is AddressSearchEvent.PredictionSelected
    }

  }

  private object QueryResultFilter {

    fun test(query: Any): Boolean {
      return query is AddressSearchEvent.QueryChanged
    }

  }

  private object AddressSelectMapper {

    fun apply(select: Any): AddressSearchEvent.PredictionSelected {
      return select as AddressSearchEvent.PredictionSelected
    }

  }

}
