/*
 * Declares the worker account and profile operations: reading the worker, sign-in and session,
 * account creation, contact, address and location lookup, consents, preferences forms, modals and
 * referral. Most results are RxJava Observables, some typed and some Observable<*>. getWorker
 * alone returns a nullable Worker directly.
 */
package datasource

import com.soldania.core.data.model.GdprConsent
import com.soldania.core.data.model.OnBoardingStep
import com.soldania.core.data.model.auth.AuthRouter
import com.soldania.core.data.model.worker.AwsLocationResultType
import com.soldania.core.data.model.worker.ImplementedLanguages
import com.soldania.core.data.model.worker.UserModalFlow
import com.soldania.core.data.model.worker.UserModalType
import com.soldania.core.data.model.worker.Worker
import com.soldania.core.data.model.worker.WorkerConsentType
import com.soldania.core.data.model.worker.WorkerCountryListPage
import com.soldania.core.data.model.worker.WorkerModalShouldShowCouple
import com.soldania.core.data.model.worker.WorkerPreferencesFormType
import com.soldania.core.data.model.worker.WorkerPreCreate
import com.soldania.core.data.model.worker.WorkerPreferencesSourceType
import com.soldania.core.data.model.worker.profile.ProfileCoordinatesRequest
import com.soldania.core.data.model.worker.profile.WorkerAddress
import com.soldania.core.data.model.worker.profile.WorkerContact
import com.soldania.core.data.model.worker.profile.preferences.form.WorkerPreferencesFormAnswer
import com.soldania.core.data.model.worker.profile.preferences.form.WorkerPreferencesAnswerPickerPage
import io.reactivex.rxjava3.core.Observable

/**
 * Server-backed source; [app.repository3.WorkerRepositoryImpl] is its implementation.
 */
interface WorkerDataSource {
    /**
     * fetchWorkerRemote, getWorkerObservable and getCachedWorkerObservable all emit a Worker; only
     * their names set them apart.
     */
    fun fetchWorkerRemote(): Observable<Worker>

    fun getWorkerObservable(): Observable<Worker>

    fun getCachedWorkerObservable(): Observable<Worker>

    /**
     * This is a direct, nullable read, so a caller must handle null rather than subscribe.
     */
    fun getWorker(): Worker?

    fun signIn(email: String): Observable<AuthRouter>

    fun deleteWorker(): Observable<*>

    fun checkCodeCanGenerate(): Observable<Boolean>

    fun refreshSession(): Observable<*>

    /**
     * email and password are nullable, but phone is not, and the two booleans have no defaults and
     * must be passed in this order. preCreateWorker takes the same parameters but emits a
     * WorkerPreCreate instead of a String.
     */
    fun createWorker(firstname: String, lastname: String, email: String?, phone: String, password: String?, cet: Boolean, jobReferenceConsent: Boolean): Observable<String>

    fun preCreateWorker(firstname: String, lastname: String, email: String?, phone: String, password: String?, cet: Boolean, jobReferenceConsent: Boolean): Observable<WorkerPreCreate>

    fun unlinkAccount(email: String): Observable<*>

    fun validateCode(code: String): Observable<String>

    fun getContact(): Observable<WorkerContact>

    /**
     * setProfileCoordinates, setConsent and setAddress emit Unit, while most other setters here
     * return Observable<*>.
     */
    fun setProfileCoordinates(request: ProfileCoordinatesRequest): Observable<Unit>

    /**
     * Unlike the other setters, this one emits a Worker.
     */
    fun setOnboardingStep(step: OnBoardingStep): Observable<Worker>

    fun fetchOnboardingRoute(): Observable<*>

    fun getEmergencyContact(): Observable<*>

    fun getCountryListPage(): Observable<WorkerCountryListPage>

    fun setEmergencyContact(firstname: String, lastname: String, phone: String): Observable<*>

    fun getConsent(consentType: WorkerConsentType): Observable<*>

    fun setConsent(value: Boolean, consentType: WorkerConsentType): Observable<Unit>

    fun getPreferencesForm(formType: WorkerPreferencesFormType, type: WorkerPreferencesSourceType?): Observable<*>

    /**
     * A null category is allowed, and each emission is a single WorkerAddress, not a list.
     */
    fun getAddresses(category: WorkerAddress.Category?): Observable<WorkerAddress>

    fun setAddress(workerAddress: WorkerAddress): Observable<Unit>

    fun getPlaceDetails(id: String): Observable<*>

    /**
     * maxResults may be null, and the category picks the AwsLocationResultType to search.
     */
    fun autocompleteLocation(text: String, category: AwsLocationResultType, maxResults: Int?): Observable<*>

    fun getAllPreferences(): Observable<*>

    fun setGdprConsents(gdprConsentList: List<GdprConsent>): Observable<*>

    fun setLocale(language: ImplementedLanguages): Observable<*>

    fun setRqth(value: Boolean): Observable<*>

    fun getPreferencesPickerPage(pickerId: String): Observable<WorkerPreferencesAnswerPickerPage>

    fun setPreferencesForm(formType: WorkerPreferencesFormType, answer: WorkerPreferencesFormAnswer): Observable<*>

    fun setUserModal(flow: UserModalFlow?, type: UserModalType): Observable<*>

    /**
     * Takes a list of WorkerModalShouldShowCouple values in one call rather than one call per
     * modal.
     */
    fun shouldShowModalForCouples(couples: List<WorkerModalShouldShowCouple>): Observable<*>

    fun validateReferral(code: String): Observable<*>

    fun fetchReferralInfo(): Observable<*>
}

