/*
 * Runs the address form used during onboarding and from the profile. The starting address comes
 * from the navigation args or is loaded by category, and each later autocomplete pick fills six
 * observable fields. Those fields and the latest pick are combined into one candidate
 * WorkerAddress. Input is valid when street, zipcode and city are not blank and, from the profile,
 * the candidate differs from the start. A ManualEntryClick pairs the starting and candidate
 * addresses and saves them: a pick-only profile visit just returns the result, a profile visit
 * stores and returns it, and onboarding stores any change, marks the ADDRESS step and tells the
 * listener.
 */
package address.args

import androidx.core.os.bundleOf
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import usecase.SetOnBoardingStepUseCase
import app.jalvevex.events.EventRelay
import javax.inject.Provider
import app.onboarding3.OnBoardingListener
import com.soldania.core.data.model.OnBoardingStep
import com.soldania.core.data.model.worker.Worker
import com.soldania.core.data.model.worker.profile.Address
import com.soldania.core.data.model.worker.profile.AddressSource
import com.soldania.core.data.model.worker.profile.WorkerAddress
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import app.extensions.toLiveData
import app.extensions.toFlowable
import common.functions.BooleanOperators
import rx.extensions.disposeWith
import rx.extensions.mapToOptional
import rx.extensions.startWithEmptyOptional
import common.state.reporting.StateViewModel
import common.state.reporting.SubmitUiModel
import datasource.WorkerDataSource
import feedback.message.UserMessenger
import format.LoggedMapper
import app.onboarding.OnBoardingTracker
import event.AddressEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.Observables
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.kotlin.withLatestFrom
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Locale
import java.util.Optional
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode

class OnBoardingAddressViewModel(
    savedStateHandle: SavedStateHandle,
    private val soldaniaLocale: Locale,
    uiEventStreamFactory: EventRelay.Factory,
    errorMessageMapper: LoggedMapper<Throwable, String>,
    private val workerDataSource: WorkerDataSource,
    private val setOnBoardingStepUseCase: SetOnBoardingStepUseCase,
    private val headsUpStream: UserMessenger,
    private val onBoardingTracker: OnBoardingTracker,
    private val navigationStream: NavigationStream,
    private val navigator: Provider<OnBoardingListener>
) : StateViewModel(SubmitUiModel(12583936)) {

    private val args = AddressFragmentArgs.fromSavedStateHandle(savedStateHandle)
    /**
     * With no address in the args the form edits the HOME address; every pick and combined address
     * is stamped with this category.
     */
    private val category = args.address?.category ?: WorkerAddress.Category.HOME
    private val homeCategory = category == WorkerAddress.Category.HOME
    /**
     * Without onBoarding args the indicator starts at 0 of OnBoardingStep.entries.size steps.
     */
    private val onBoardingStepIndex = args.onBoarding?.progress ?: 0
    private val onBoardingStepCount = args.onBoarding?.total ?: OnBoardingStep.entries.size
    /**
     * Chooses both the validity rule in observeInputValidity and the save path in saveAddress.
     */
    private val fromProfile = args.addressSource == AddressSource.PROFILE
    private val uiEventStream = uiEventStreamFactory.create()
    /**
     * lazy defers reading addressStream, which is declared further down and is not yet set while
     * this line runs; NONE means no locking, so the first getAddresses call should come from one
     * thread. An args address shows up twice: once from startWithIterable and once through
     * addressStream.
     */
    private val addressesLazy = lazy(LazyThreadSafetyMode.NONE) {
        addressStream
            .startWithIterable(listOfNotNull(args.address))
            .map(AddressLineMapper)
            .toLiveData()
    }

    private val street = ObservableField<String>()
    /**
     * streetNumber and streetName have no getter; only populateFields writes them, and
     * combineAddressInputs keeps them only while the pick still matches.
     */
    private val streetNumber = ObservableField<String>()
    private val streetName = ObservableField<String>()
    private val extra = ObservableField<String>()
    private val zipcode = ObservableField<String>()
    private val city = ObservableField<String>()

    /**
     * Only ever set to true, after an autocomplete pick fills the form.
     */
    private val hiringStateStream = MutableLiveData<Boolean>()
    /**
     * Shared starting address: replay(1) hands the latest value to late subscribers, and
     * autoConnect(1) connects on the first one, with its disposable in disposables. retryWhen sits
     * before the share, so after a load error the source is subscribed again once the next UI
     * event of any kind arrives. fillAddress with false fills the form without posting the hiring
     * state.
     */
    private val addressStream = initialAddressStream()
        .observeOn(Schedulers.computation())
        .doOnNext { selected ->
            fillAddress(selected, false)
        }
        .reportLoadingState(12, errorMessageMapper = errorMessageMapper)
        .retryWhen(RetryWhenHandler(uiEventStream.events))
        .replay(1)
        .autoConnect(1, disposeWith(disposables))
    /**
     * throttleFirst keeps the first pick in each 500 ms window; each pick takes this screen's
     * category, then fills the form and posts the hiring state.
     */
    private val userAddressStream = uiEventStream.events
        .filter(AddressSelectedFilter)
        .map(AddressSelectedCast)
        .throttleFirst(500, TimeUnit.MILLISECONDS)
        .observeOn(Schedulers.computation())
        .map {
            it.address.copy(category = category)
        }
        .doOnNext {
            fillAddress(it)
        }
        .replay(1)
        .autoConnect(1, disposeWith(disposables))
    /**
     * combineLatest emits only after every source has emitted, so each input starts with an empty
     * Optional and a first candidate exists before anything is typed. A populateFields call
     * changes fields one after another, and each change can produce an intermediate candidate;
     * distinctUntilChanged drops only consecutive equal ones.
     */
    private val combinedAddressStream = Observable.combineLatest(
        street.toFlowable().mapToOptional().startWithEmptyOptional(),
        streetNumber.toFlowable().mapToOptional().startWithEmptyOptional(),
        streetName.toFlowable().mapToOptional().startWithEmptyOptional(),
        extra.toFlowable().mapToOptional().startWithEmptyOptional(),
        zipcode.toFlowable().mapToOptional().startWithEmptyOptional(),
        city.toFlowable().mapToOptional().startWithEmptyOptional(),
        userAddressStream.mapToOptional().startWithEmptyOptional()
    ) { streetValue, streetNumberValue, streetNameValue, extraValue, zipcodeValue, cityValue, autocompleteAddress ->
        combineAddressInputs(
            streetValue,
            streetNumberValue,
            streetNameValue,
            extraValue,
            zipcodeValue,
            cityValue,
            autocompleteAddress
        )
    }
        .subscribeOn(Schedulers.computation())
        .distinctUntilChanged()
        .replay(1)
        .autoConnect(1, disposeWith(disposables))

    /**
     * observeEvents subscribes to addressStream and combinedAddressStream through withLatestFrom,
     * which meets the one-subscriber threshold of autoConnect and starts the load.
     */
    init {
        observeEvents()
        observeInputValidity()
        onBoardingTracker.trackAddressPageView()
    }

    fun getCityField(): ObservableField<String> {
        return city
    }

    fun getZipcodeField(): ObservableField<String> {
        return zipcode
    }

    fun getStreetField(): ObservableField<String> {
        return street
    }

    fun getAddresses(): LiveData<String> {
        return addressesLazy.value
    }

    fun getOnBoardingStepIndex(): Int {
        return onBoardingStepIndex
    }

    fun getOnBoardingStepCount(): Int {
        return onBoardingStepCount
    }

    fun getHiringStateStream(): MutableLiveData<Boolean> {
        return hiringStateStream
    }

    fun getUiEventStream(): EventRelay {
        return uiEventStream
    }

    fun getExtraField(): ObservableField<String> {
        return extra
    }

    fun isFromProfile(): Boolean {
        return fromProfile
    }

    fun isHomeCategory(): Boolean {
        return homeCategory
    }

    /**
     * True when the merge kept an address or a location, that is, when one of them differs from
     * the starting value.
     */
    private fun hasAddressChange(selected: WorkerAddress, initial: WorkerAddress): Boolean {
        val worker = mergeAddressFields(selected, initial)
        return worker.address != null || worker.location != null
    }

    private fun emitAddressResult(address: WorkerAddress) {
        val event = NavigationEvent.result(
            "address",
            bundleOf("address" to address)
        )
        navigationStream.postEvent(event)
        navigationStream.postEvent(NavigationEvent.back())
    }

    /**
     * The args address wins and is emitted once; otherwise the data source supplies addresses for
     * this category.
     */
    private fun initialAddressStream(): Observable<WorkerAddress> {
        val address = args.address
        return if (address != null) {
            Observable.just(address)
        } else {
            workerDataSource.getAddresses(category)
        }
    }

    private fun saveAddress(address: WorkerAddress, initialAddress: WorkerAddress) {
        onBoardingTracker.trackAddressCtaClick()
        // The merged address carries only the address and location that differ from the start.
        val merged = mergeAddressFields(address, initialAddress)
        // Pick-only profile visits skip storage and just return the merged address.
        if (fromProfile && args.pickOnly) {
            emitAddressResult(merged)
        } else {
            if (fromProfile) {
                workerDataSource.setAddress(merged)
                    .reportSendingState()
                    .subscribeBy(
                        onError = headsUpStream::showError,
                        onNext = { publishAddress(merged, it) }
                    )
                    .addTo(disposables)
            } else {
                // When the address is unchanged, setAddress is skipped and Unit is emitted, so
                // switchMap still records the ADDRESS step; a location-only change is not stored
                // on this path.
                val saveStream = if (merged.address != null) {
                    workerDataSource.setAddress(merged)
                } else {
                    Observable.just(Unit)
                }
                saveStream
                    .switchMap { setOnBoardingStepUseCase(OnBoardingStep.ADDRESS) }
                    .reportSendingState()
                    .subscribeBy(
                        onError = headsUpStream::showError,
                        onNext = ::notifyWorkerSaved
                    )
                    .addTo(disposables)
            }
        }
    }

    /**
     * The save result is ignored; the merged address is what goes out as the navigation result.
     */
    private fun publishAddress(
        value: WorkerAddress,
        result: Unit
    ) {
        emitAddressResult(value)
    }

    /**
     * The listener is taken from the Provider at each call and receives the saved worker's
     * onboarding state.
     */
    private fun notifyWorkerSaved(value: Worker) {
        navigator.get().onBoardingUpdated(value.onBoarding)
    }

    /**
     * Posts close rather than back, so no address result is posted.
     */
    private fun navigateBack() {
        navigationStream.postEvent(
            NavigationEvent.close()
        )
    }

    /**
     * User picks use the default true; the initial load passes false. Fields are set on the main
     * thread, after the caller's turn.
     */
    private fun fillAddress(
        workerAddress: WorkerAddress?,
        switchToFullMode: Boolean = true
    ) {
        // Nothing happens when the worker address or its inner address is null; the disposable
        // joins disposables, so clearing them cancels a pending fill.
        workerAddress?.address?.let { address ->
            Completable.fromAction {
                populateFields(address, switchToFullMode)
            }.subscribeOn(AndroidSchedulers.mainThread())
                .subscribe()
                .addTo(disposables)
        }
    }

    /**
     * ObservableField.set notifies only when the value differs, and each notification flows
     * through toFlowable into combinedAddressStream and the validity checks.
     */
    private fun populateFields(
        address: Address,
        updateState: Boolean
    ) {
        street.set(address.street)
        streetNumber.set(address.streetNumber)
        streetName.set(address.streetName)
        extra.set(address.extra)
        zipcode.set(address.zipcode)
        city.set(address.city)
        // The fields are set on the main thread: a change made from another thread while the
        // binding registers its LiveData observers is dropped, and the field would stay blank.
        if (updateState) {
            hiringStateStream.postValue(true)
        }
    }

    private fun observeInputValidity() {
        // In onboarding this is true once both streams have emitted; from the profile it needs a
        // change, so picking the starting address again yields false and keeps the form invalid.
        val actionStream = Observables.combineLatest(combinedAddressStream, addressStream)
            .map { (selected, initial) ->
                !isFromProfile() || hasAddressChange(selected, initial)
            }
        val streetStream = street.toFlowable()
            .map(StreetNotBlankMapper)
        val zipcodeStream = zipcode.toFlowable()
            .map(ZipcodeNotBlankMapper)
        val cityStream = city.toFlowable()
            .map(CityNotBlankMapper)
        // The three non-blank checks and actionStream are combined; combineLatest emits nothing
        // until all four have emitted.
        val validityStream = Observable.combineLatest(
            streetStream,
            zipcodeStream,
            cityStream,
            actionStream,
            BooleanOperators.allTrue
        )
        bindState(validityStream, 512)
    }

    // Street number and name are only kept while the typed address still matches the autocompleted one.
    private fun combineAddressInputs(
        street: Optional<String>,
        streetNumber: Optional<String>,
        streetName: Optional<String>,
        extra: Optional<String>,
        zipcode: Optional<String>,
        city: Optional<String>,
        autocompleteAddressOptional: Optional<WorkerAddress>,
    ): WorkerAddress {
        val autocompleteAddress = autocompleteAddressOptional.orElse(null)
        val location = autocompleteAddress?.location
        // Missing inputs become empty strings; the country always comes from soldaniaLocale and
        // never from the pick.
        val address = Address(
            street = street.orElse(""),
            city = city.orElse(""),
            zipcode = zipcode.orElse(""),
            country = soldaniaLocale.country,
            extra = extra.orElse(""),
            streetNumber = streetNumber.orElse(""),
            streetName = streetName.orElse("")
        )
        val isSameAddress = autocompleteAddressOptional.orElse(null)
            ?.address
            ?.isSameAddress(address, true) == true
        // Example: if the typed fields no longer match the pick, isSameAddress is false, so
        // streetNumber and streetName become empty and the location is dropped.
        val safeAddress = address.copy(
            streetNumber = (if (isSameAddress) address.streetNumber else null) ?: "",
            streetName = (if (isSameAddress) address.streetName else null) ?: ""
        )
        val combinedLocation = if (isSameAddress) location else null
        return WorkerAddress(
            address = safeAddress,
            category = category,
            location = combinedLocation
        )
    }

    private fun observeEvents() {
        uiEventStream.events
            .filter(ClearEventFilter)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe { event ->
                if (event is AddressEvent.Clear) {
                    navigateBack()
                }
            }
            .addTo(disposables)
        // A tap on the address line opens the address search; its pick comes back as the
        // "autocomplete" result that AddressFragment hands on as AddressSelected.
        uiEventStream.events
            .filter { it is AddressEvent.AutocompleteClick }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe { navigationStream.postEvent(NavigationEvent.navGraph(onboarding.ResourceIds.addressAutocomplete)) }
            .addTo(disposables)
        // Each back event is paired with the latest initial address and the latest combined
        // address, and only a back event reaches saveAddress.
        uiEventStream.events
            .filter(BackEventFilter)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .withLatestFrom(addressStream, InitialStateSelector)
            .let { backEvents ->
                backEvents.withLatestFrom(
                    combinedAddressStream
                )
            }
            .subscribeBy(
                onError = headsUpStream::showError,
                onNext = { (initial, address) ->
                    saveAddress(address, initial)
                }
            )
            .addTo(disposables)
    }

    companion object {
        /**
         * Keeps from selected only the address and location that differ from original and nulls
         * the rest; all other fields come from selected. Example: the same address with a new
         * location gives a null address and the new location.
         */
        private fun mergeAddressFields(selected: WorkerAddress, original: WorkerAddress): WorkerAddress {
            val originalAddress = selected.address?.takeIf { selectedAddress ->
                !selectedAddress.isSameAddress(original.address)
            }
            val originalLocation = selected.location.takeIf { location ->
                location != original.location
            }
            return selected.copy(address = originalAddress, location = originalLocation)
        }
    }
}
