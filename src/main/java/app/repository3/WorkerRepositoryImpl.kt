/*
 * Implements the worker data source on top of the remote APIs. Each method gets an API interface
 * from the service provider, builds a request object from its arguments, and usually maps the
 * response through an injected mapper into a domain model. The worker profile is the one piece of
 * shared state: its latest raw response is kept in a BehaviorSubject. The profile fetch and the
 * onboarding-step update write into that subject, while the cached getters only read it. Several
 * enum arguments are sent as their constant names, so renaming such a constant changes what the
 * server receives.
 */
package app.repository3

import app.api.OnboardingApi
import app.api.WorkerAddressApi
import app.api.WorkerApi
import app.api.WorkerApi.WorkerLocationApi
import app.api.WorkerApi.WorkerProfileApi
import app.api.WorkerAuthApi
import app.api.WorkerContactApi
import app.api.WorkerReferralApi
import app.network.ApiServiceProvider
import com.soldania.core.data.model.GdprConsent
import com.soldania.core.data.model.GdprConsentType
import com.soldania.core.data.model.OnBoardingStep
import com.soldania.core.data.model.worker.AwsLocationResultType
import com.soldania.core.data.model.worker.ImplementedLanguages
import com.soldania.core.data.model.worker.UserModalFlow
import com.soldania.core.data.model.worker.UserModalType
import com.soldania.core.data.model.worker.Worker
import com.soldania.core.data.model.worker.WorkerConsentType
import com.soldania.core.data.model.worker.WorkerModalShouldShowCouple
import com.soldania.core.data.model.worker.WorkerPreferencesFormType
import com.soldania.core.data.model.worker.WorkerPreferencesSourceType
import com.soldania.core.data.model.worker.profile.ProfileCoordinatesRequest
import com.soldania.core.data.model.worker.profile.WorkerAddress
import com.soldania.core.data.model.worker.profile.preferences.form.WorkerPreferencesFormAnswer
import com.soldania.core.data.model.worker.profile.preferences.form.WorkerPreferencesFormQuestionAnswer
import com.soldania.feature.network.data.model.worker.WorkerOutput
import com.soldania.feature.network.service.request.auth.WorkerCodeValidationRequest
import com.soldania.feature.network.service.request.auth.WorkerSignRouterRequest
import com.soldania.feature.network.service.request.onboarding.WorkerSetOnboardingStepRequest
import com.soldania.feature.network.service.request.profile.WorkerAddressGetRequest
import com.soldania.feature.network.service.request.profile.WorkerAddressSetRequest
import com.soldania.feature.network.service.request.profile.WorkerContactSetRequest
import com.soldania.feature.network.service.request.referral.WorkerReferralValidationRequest
import com.soldania.feature.network.service.request.worker.WorkerConsentGetRequest
import com.soldania.feature.network.service.request.worker.WorkerConsentSetRequest
import com.soldania.feature.network.service.request.worker.WorkerCreateRequest
import com.soldania.feature.network.service.request.worker.WorkerGDPRConsentSetRequest
import com.soldania.feature.network.service.request.worker.WorkerLocaleSetRequest
import com.soldania.feature.network.service.request.worker.WorkerLocationAutocompleteRequest
import com.soldania.feature.network.service.request.worker.WorkerLocationGetPlaceRequest
import com.soldania.feature.network.service.request.worker.WorkerModalSetRequest
import com.soldania.feature.network.service.request.worker.WorkerModalShouldShowCoupleRequest
import com.soldania.feature.network.service.request.worker.WorkerModalShouldShowRequest
import com.soldania.feature.network.service.request.worker.WorkerPreCreateRequest
import com.soldania.feature.network.service.request.worker.WorkerPreferencesFormGetRequest
import com.soldania.feature.network.service.request.worker.WorkerPreferencesAnswerPickerRequest
import com.soldania.feature.network.service.request.worker.WorkerPreferencesFormSetRequest
import com.soldania.feature.network.service.request.worker.WorkerSetEmergencyContactRequest
import com.soldania.feature.network.service.request.worker.WorkerSetRqthRequest
import com.soldania.feature.network.service.request.worker.WorkerUnlinkFromAccountRequest
import datasource.WorkerDataSource
import com.soldania.core.data.model.auth.AuthRouter
import com.soldania.core.data.model.auth.WorkerCodeCanGenerate
import com.soldania.core.data.model.ui.UiReferral
import com.soldania.core.data.model.worker.WorkerAddressAutocompletePage
import com.soldania.core.data.model.worker.WorkerAddressPlace
import com.soldania.core.data.model.worker.WorkerConsent
import com.soldania.core.data.model.worker.WorkerCountryListPage
import com.soldania.core.data.model.worker.WorkerModalShouldShow
import com.soldania.core.data.model.worker.WorkerPreCreate
import com.soldania.core.data.model.worker.WorkerRouterAfterOnboarding
import com.soldania.core.data.model.worker.profile.WorkerContact
import com.soldania.core.data.model.worker.profile.WorkerEmergencyContactPage
import com.soldania.core.data.model.worker.profile.preferences.form.WorkerPreferencesForm
import com.soldania.core.data.model.worker.profile.preferences.form.WorkerPreferencesAnswerPickerPage
import com.soldania.feature.network.data.model.auth.SignInRouterOutput
import com.soldania.feature.network.data.model.auth.WorkerCodeCanGenerateOutput
import com.soldania.feature.network.data.model.ui.UiReferralOutput
import com.soldania.feature.network.data.model.worker.WorkerAddressAutocompletePageOutput
import com.soldania.feature.network.data.model.worker.WorkerAddressPlaceOutput
import com.soldania.feature.network.data.model.worker.WorkerConsentOutput
import com.soldania.feature.network.data.model.worker.WorkerCountryListPageOutput
import com.soldania.feature.network.data.model.worker.WorkerModalShouldShowOutput
import com.soldania.feature.network.data.model.worker.WorkerPreCreateOutput
import com.soldania.feature.network.data.model.worker.WorkerRouterAfterOnboardingOutput
import com.soldania.feature.network.data.model.worker.profile.WorkerAddressOutput
import com.soldania.feature.network.data.model.worker.profile.WorkerContactOutput
import com.soldania.feature.network.data.model.worker.profile.WorkerEmergencyContactPageOutput
import com.soldania.feature.network.data.model.worker.profile.preferences.form.WorkerPreferencesFormOutput
import com.soldania.feature.network.data.model.worker.profile.preferences.form.WorkerPreferencesAnswerPickerPageOutput
import format.LoggedMapper
import javax.inject.Inject
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Dependencies are constructor-injected. Apart from the service provider, every dependency is a
 * mapper from a network output type to its domain model, and each is passed straight into map,
 * where it converts every emitted response.
 */
internal class WorkerRepositoryImpl @Inject constructor(
    private val serviceProvider: ApiServiceProvider,
    private val workerConverter: LoggedMapper<WorkerOutput, Worker>,
    private val referralConverter: LoggedMapper<UiReferralOutput, UiReferral>,
    private val authRouterConverter: LoggedMapper<SignInRouterOutput, AuthRouter>,
    private val contactConverter: LoggedMapper<WorkerContactOutput, WorkerContact>,
    private val contactEmergencyConverter: LoggedMapper<WorkerEmergencyContactPageOutput, WorkerEmergencyContactPage>,
    private val workerPreCreateConverter: LoggedMapper<WorkerPreCreateOutput, WorkerPreCreate>,
    private val workerAddressConverter: LoggedMapper<WorkerAddressOutput, WorkerAddress>,
    private val workerCountryListPageConverter: LoggedMapper<WorkerCountryListPageOutput, WorkerCountryListPage>,
    private val workerCodeCanGenerateConverter: LoggedMapper<WorkerCodeCanGenerateOutput, WorkerCodeCanGenerate>,
    private val workerPreferenceFormConverter: LoggedMapper<WorkerPreferencesFormOutput, WorkerPreferencesForm>,
    private val workerPreferenceAnswerPickerPageConverter: LoggedMapper<WorkerPreferencesAnswerPickerPageOutput, WorkerPreferencesAnswerPickerPage>,
    private val workerModalShouldShowConverter: LoggedMapper<WorkerModalShouldShowOutput, WorkerModalShouldShow>,
    private val workerRouterAfterOnboardingConverter: LoggedMapper<WorkerRouterAfterOnboardingOutput, WorkerRouterAfterOnboarding>,
    private val workerConsentConverter: LoggedMapper<WorkerConsentOutput, WorkerConsent>,
    private val workerAutocompletePageConverter: LoggedMapper<WorkerAddressAutocompletePageOutput, WorkerAddressAutocompletePage>,
    private val workerAddressPlaceConverter: LoggedMapper<WorkerAddressPlaceOutput, WorkerAddressPlace>,
) : WorkerDataSource {

    // region CACHE
    private val outputSubject: BehaviorSubject<WorkerOutput> = BehaviorSubject.create()
    // Converts every raw value the subject holds or later receives. A subscriber first gets the
    // current value, if any, and then each replacement pushed by fetchWorkerFromApi or
    // setOnboardingStep. The subject stores the raw output rather than the model, so each reader
    // runs the converter on its own.
    private val workerObservable: Observable<Worker> = outputSubject.map(workerConverter)

    // Unwraps the worker from the profile response. doOnNext stores it in the subject before it
    // reaches the caller, so getWorker and the cached stream already hold it when the caller
    // receives it.
    private fun fetchWorkerFromApi(): Observable<WorkerOutput> =
        serviceProvider.getService(WorkerProfileApi::class.java).getWorkerProfile()
            .map { it.worker }
            .doOnNext { outputSubject.onNext(it) }

    // Serves the last cached worker if there is one, otherwise loads it
    private fun cachedOrRemoteWorker(): Observable<WorkerOutput> = (outputSubject.value?.let { Observable.just(it) } ?: fetchWorkerFromApi())
        .observeOn(Schedulers.io())

    // endregion

    override fun fetchWorkerRemote(): Observable<Worker> = fetchWorkerFromApi().map(workerConverter)

    // The cache check inside cachedOrRemoteWorker runs when this method is called, not when the
    // result is subscribed to. A stream obtained before any profile is stored goes to the network.
    // One obtained afterwards emits the stored snapshot once and completes, without following
    // later updates. Because of observeOn, the conversion runs on the io scheduler.
    override fun getWorkerObservable(): Observable<Worker> =
        cachedOrRemoteWorker().map(workerConverter)

    // Never starts a request. It stays silent until some other call fills the subject, and nothing
    // in this class completes the subject, so the stream does not end on its own.
    override fun getCachedWorkerObservable(): Observable<Worker> = workerObservable

    // Synchronous snapshot. It is null until a profile fetch or an onboarding-step update has
    // stored a value; after that, the stored output is converted again on each call.
    override fun getWorker(): Worker? = outputSubject.value?.let { workerConverter.invoke(it) as Worker }

    override fun signIn(email: String) =
        serviceProvider.getService(WorkerAuthApi::class.java)
            .signInRouter(WorkerSignRouterRequest.fromEmail(email))
            .map(authRouterConverter)

    // Returns the API stream unchanged. The worker held in outputSubject is not cleared here, so
    // cached readers keep seeing the previous profile.
    override fun deleteWorker() =
        serviceProvider.getService(WorkerApi::class.java)
            .deleteWorker()

    // Converts the response and keeps only its canRegenerate flag, so callers get one Boolean per
    // response.
    override fun checkCodeCanGenerate(): Observable<Boolean> =
        serviceProvider.getService(WorkerAuthApi::class.java).getWorkerCodeCanGenerate()
            .map(workerCodeCanGenerateConverter)
            .map { it.canRegenerate }

    // Requests a new worker code and returns the response untouched. checkCodeCanGenerate is not
    // consulted here; a caller that needs that check must run it first.
    override fun refreshSession() =
        serviceProvider.getService(WorkerAuthApi::class.java)
            .generateWorkerCode()

    // The seven arguments go into the request in declaration order, and only the session token
    // from the response is kept. The worker cache is left alone, so it may still be empty or hold
    // an earlier worker.
    override fun createWorker(
        firstname: String,
        lastname: String,
        email: String?,
        phone: String,
        password: String?,
        cet: Boolean,
        jobReferenceConsent: Boolean,
    ): Observable<String> =
        serviceProvider.getService(WorkerApi::class.java)
            .createWorker(
                WorkerCreateRequest(firstname, lastname, email, phone, password, cet, jobReferenceConsent)
            )
            .map { it.sessionToken }

    // Takes the same arguments as createWorker but sends them as a pre-create request. It converts
    // the response into a WorkerPreCreate instead of extracting a token.
    override fun preCreateWorker(
        firstname: String,
        lastname: String,
        email: String?,
        phone: String,
        password: String?,
        cet: Boolean,
        jobReferenceConsent: Boolean,
    ) =
        serviceProvider.getService(WorkerApi::class.java)
            .preCreateWorker(
                WorkerPreCreateRequest(firstname, lastname, email, phone, password, cet, jobReferenceConsent)
            )
            .map(workerPreCreateConverter)

    // Sends only the email and returns the API stream without conversion.
    override fun unlinkAccount(email: String) =
        serviceProvider.getService(WorkerApi::class.java)
            .unlinkWorkerFromAccount(WorkerUnlinkFromAccountRequest(email))

    // Keeps just the session token from the validation response. Nothing here inspects the token
    // or handles failures; errors reach the subscriber as the API emits them.
    override fun validateCode(code: String): Observable<String> =
        serviceProvider.getService(WorkerAuthApi::class.java)
            .validateWorkerCode(WorkerCodeValidationRequest(code))
            .map { it.sessionToken }

    // Reads the contact through the contact API. Unlike setProfileCoordinates, this does not touch
    // the worker cache.
    override fun getContact() =
        serviceProvider.getService(WorkerContactApi::class.java)
            .getWorkerContact()
            .map(contactConverter)

    // Flattens the request into the contact DTO, sending a null country id when no country is set.
    // After the update responds, switchMap re-fetches the profile so the cache picks up the
    // change, and map { } discards the fetched worker to leave Unit. If the update emits again
    // before a re-fetch ends, switchMap drops that earlier re-fetch.
    override fun setProfileCoordinates(request: ProfileCoordinatesRequest): Observable<Unit> =
        serviceProvider.getService(WorkerContactApi::class.java).setWorkerContact(
                WorkerContactSetRequest(
                    request.gender,
                    request.firstname,
                    request.lastname,
                    request.birthday,
                    request.country?.id,
                    request.email,
                    request.phone
                )
            ).switchMap { fetchWorkerRemote().map { } }

    // The response is itself a worker output. It is pushed into the cache first and then converted
    // for the caller, so cached subscribers see the new step without a separate profile fetch.
    override fun setOnboardingStep(step: OnBoardingStep): Observable<Worker> =
        serviceProvider.getService(OnboardingApi::class.java).setOnboardingStep(
            WorkerSetOnboardingStepRequest(step)
        ).doOnNext { outputSubject.onNext(it) }.map { workerConverter(it) }

    // Converts the post-onboarding routing response and does not touch the worker cache.
    override fun fetchOnboardingRoute() =
        serviceProvider.getService(OnboardingApi::class.java).getRouterAfterOnboarding()
            .map(workerRouterAfterOnboardingConverter)

    // Reads the emergency contact page through the contact API and converts it.
    override fun getEmergencyContact() =
        serviceProvider.getService(WorkerContactApi::class.java)
            .getEmergencyContact()
            .map(contactEmergencyConverter)

    // Calls the mapper through an explicit lambda, one conversion per response, like the other
    // mapped methods.
    override fun getCountryListPage() =
        serviceProvider.getService(WorkerApi::class.java)
            .getWorkerCountries()
            .map { workerCountryListPageConverter(it) }

    // Returns the raw API stream. No re-fetch follows, unlike setProfileCoordinates, so
    // getEmergencyContact must be called again to see the stored values.
    override fun setEmergencyContact(
        firstname: String,
        lastname: String,
        phone: String
    ) =
        serviceProvider.getService(WorkerContactApi::class.java)
            .setEmergencyContact(WorkerSetEmergencyContactRequest(firstname, lastname, phone))

    // The consent type travels as its enum constant name, so the server-side identifier is tied to
    // the Kotlin constant's spelling.
    override fun getConsent(consentType: WorkerConsentType) =
        serviceProvider.getService(WorkerApi::class.java)
            .getWorkerConsent(WorkerConsentGetRequest(consentType.name))
            .map(workerConsentConverter)

    // Sends the consent name with the new value and returns the API stream without conversion.
    override fun setConsent(value: Boolean, consentType: WorkerConsentType) =
        serviceProvider.getService(WorkerApi::class.java)
            .setWorkerConsent(WorkerConsentSetRequest(consentType.name, value))

    // Both enums are sent by name. A null source type sends a null field rather than a default.
    override fun getPreferencesForm(
        formType: WorkerPreferencesFormType,
        type: WorkerPreferencesSourceType?
    ) =
        serviceProvider.getService(WorkerApi::class.java)
            .getWorkerPreferencesForm(WorkerPreferencesFormGetRequest(formType.name, type?.name))
            .map(workerPreferenceFormConverter)

    // A null category is passed as null in the request, with no category filled in here.
    override fun getAddresses(category: WorkerAddress.Category?) =
        serviceProvider.getService(WorkerAddressApi::class.java)
            .getWorkerAddress(WorkerAddressGetRequest(category?.name))
            .map(workerAddressConverter)

    // checkNotNull runs while the Observable is being built. A WorkerAddress without an address
    // therefore throws IllegalStateException from this call itself, instead of reaching
    // subscribers as an error. A missing location is sent as null.
    override fun setAddress(workerAddress: WorkerAddress) =
        serviceProvider.getService(WorkerAddressApi::class.java)
            .setWorkerAddress(WorkerAddressSetRequest(
                category = workerAddress.category.name,
                address = WorkerAddressSetRequest.Address(checkNotNull(workerAddress.address)),
                location = workerAddress.location?.let { WorkerAddressSetRequest.Location(it) }
            ))

    // The place id is passed through as given, and the place response is converted.
    override fun getPlaceDetails(id: String) =
        serviceProvider.getService(WorkerLocationApi::class.java)
            .getWorkerLocationPlace(WorkerLocationGetPlaceRequest(id))
            .map(workerAddressPlaceConverter)

    // The result category is sent by name. A null maxResults stays null in the request.
    override fun autocompleteLocation(
        text: String,
        category: AwsLocationResultType,
        maxResults: Int?
    ) =
        serviceProvider.getService(WorkerLocationApi::class.java)
            .autocompleteWorkerLocation(WorkerLocationAutocompleteRequest(text, category.name, maxResults))
            .map(workerAutocompletePageConverter)

    override fun getAllPreferences() =
        serviceProvider.getService(WorkerApi::class.java)
            .softDeleteWorker()

    // Collapses the list into three flags that start as false, so a type missing from the list is
    // sent as false. When a type appears more than once, the last entry wins. Example:
    // [FUNCTIONAL=true, ADVERTISING=true, FUNCTIONAL=false] sends functional=false,
    // marketing=false, advertising=true.
    override fun setGdprConsents(gdprConsentList: List<GdprConsent>): Observable<*> {
        var functional = false
        var marketingAndAnalytics = false
        var advertising = false
        gdprConsentList.forEach {
            when (it.type) {
                GdprConsentType.FUNCTIONAL -> functional = it.value
                // The request has no essentials field, so these entries are dropped.
                GdprConsentType.ESSENTIALS -> {}
                // Marketing-and-analytics feeds the request's single marketing flag.
                GdprConsentType.MARKETING_AND_ANALYTICS -> marketingAndAnalytics = it.value
                GdprConsentType.ADVERTISING -> advertising = it.value
            }
        }

        return serviceProvider.getService(WorkerApi::class.java).setWorkerGdprConsent(
            WorkerGDPRConsentSetRequest(
                functional = functional,
                marketing = marketingAndAnalytics,
                advertising = advertising
            )
        )
    }

    // The language is sent by its enum constant name.
    override fun setLocale(language: ImplementedLanguages) =
        serviceProvider.getService(WorkerApi::class.java)
            .setWorkerLocale(WorkerLocaleSetRequest(language.name))

    // Sends the flag as given and returns the API stream without conversion.
    override fun setRqth(value: Boolean) =
        serviceProvider.getService(WorkerApi::class.java)
            .setWorkerRqth(WorkerSetRqthRequest(value))

    // Sends the picker id and converts the returned page.
    override fun getPreferencesPickerPage(pickerId: String) =
        serviceProvider.getService(WorkerApi::class.java)
            .getWorkerPreferencesAnswerPicker(WorkerPreferencesAnswerPickerRequest(pickerId))
            .map(workerPreferenceAnswerPickerPageConverter)

    // Turns each map entry into one Answer keyed by the entry's key. The cast throws
    // ClassCastException if a value is not a WorkerPreferencesFormQuestionAnswer. Every branch has
    // the same text, but the smart cast gives field a different static type in each, which lets
    // Kotlin choose a subtype-specific Answer constructor where one exists. The when is an
    // expression with no else, so a new answer subtype needs a branch here before this compiles.
    override fun setPreferencesForm(
        formType: WorkerPreferencesFormType,
        answer: WorkerPreferencesFormAnswer
    ) =
        serviceProvider.getService(WorkerApi::class.java)
            .setWorkerPreferencesForm(WorkerPreferencesFormSetRequest(formType.name,
                answer.answerByQuestionMap.map { entry ->
                    when (val field = entry.value as WorkerPreferencesFormQuestionAnswer) {
                        is WorkerPreferencesFormQuestionAnswer.Radio -> WorkerPreferencesFormSetRequest.Answer(entry.key, field)
                        is WorkerPreferencesFormQuestionAnswer.Tags -> WorkerPreferencesFormSetRequest.Answer(entry.key, field)
                        is WorkerPreferencesFormQuestionAnswer.Address -> WorkerPreferencesFormSetRequest.Answer(entry.key, field)
                        is WorkerPreferencesFormQuestionAnswer.File -> WorkerPreferencesFormSetRequest.Answer(entry.key, field)
                        is WorkerPreferencesFormQuestionAnswer.Slider -> WorkerPreferencesFormSetRequest.Answer(entry.key, field)
                        is WorkerPreferencesFormQuestionAnswer.InputDate -> WorkerPreferencesFormSetRequest.Answer(entry.key, field)
                        is WorkerPreferencesFormQuestionAnswer.InputText -> WorkerPreferencesFormSetRequest.Answer(entry.key, field)
                        is WorkerPreferencesFormQuestionAnswer.InputFloat -> WorkerPreferencesFormSetRequest.Answer(entry.key, field)
                        is WorkerPreferencesFormQuestionAnswer.InputInt -> WorkerPreferencesFormSetRequest.Answer(entry.key, field)
                        is WorkerPreferencesFormQuestionAnswer.InputLongText -> WorkerPreferencesFormSetRequest.Answer(entry.key, field)
                        is WorkerPreferencesFormQuestionAnswer.Picker -> WorkerPreferencesFormSetRequest.Answer(entry.key, field)
                        is WorkerPreferencesFormQuestionAnswer.PickerMulti -> WorkerPreferencesFormSetRequest.Answer(entry.key, field)
                    }
                }
            ))

    // A null flow is sent as null, while the modal type is always sent by name.
    override fun setUserModal(flow: UserModalFlow?, type: UserModalType) =
        serviceProvider.getService(WorkerApi::class.java).setWorkerModal(WorkerModalSetRequest(flow?.name, type.name))

    // Each couple becomes a request pair of flow name and modal name. List order is kept, and an
    // empty list sends an empty list.
    override fun shouldShowModalForCouples(couples: List<WorkerModalShouldShowCouple>) =
        serviceProvider.getService(WorkerApi::class.java)
            .getWorkerModalShouldShow(WorkerModalShouldShowRequest(couples.map{
                WorkerModalShouldShowCoupleRequest(
                    it.flow.name,
                    it.modal.name
                )
            }))
            .map(workerModalShouldShowConverter)

    // Sends the code and returns the validation stream without conversion.
    override fun validateReferral(code: String) =
        serviceProvider.getService(WorkerReferralApi::class.java)
            .validateReferral(WorkerReferralValidationRequest(code))

    // Reads the referral info and converts it with referralConverter, without touching the worker
    // cache.
    override fun fetchReferralInfo() =
        serviceProvider.getService(WorkerReferralApi::class.java)
            .getReferral()
            .map(referralConverter)
}
