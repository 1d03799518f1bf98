/*
 * Implements WorkerDataSource by forwarding each overridden call to the wrapped source, with
 * arguments unchanged and in the same order. It keeps no state of its own, so ordering, caching
 * and error behaviour all come from the source. The members span profile, onboarding, consents,
 * addresses, preference forms, location search, settings and worker lookups. Each one is a
 * one-line pass-through, so replacing the source changes every result here.
 */
package app.api.delegate

import com.soldania.core.data.model.OnBoardingStep
import com.soldania.core.data.model.worker.AwsLocationResultType
import com.soldania.core.data.model.worker.ImplementedLanguages
import com.soldania.core.data.model.worker.UserModalFlow
import com.soldania.core.data.model.worker.UserModalType
import com.soldania.core.data.model.worker.WorkerConsentType
import com.soldania.core.data.model.worker.WorkerPreferencesFormType
import com.soldania.core.data.model.worker.WorkerPreferencesSourceType
import com.soldania.core.data.model.worker.profile.ProfileCoordinatesRequest
import com.soldania.core.data.model.worker.profile.WorkerAddress
import com.soldania.core.data.model.worker.profile.preferences.form.WorkerPreferencesFormAnswer
import app.data.WorkerDataSource

class WorkerServiceDelegate(private val source: WorkerDataSource): WorkerDataSource {
    override fun getUserModals(
    ) = source.getUserModals()

    /**
     * flow may be null and is forwarded as null; only type is required.
     */
    override fun markUserModalSeen(
        flow: UserModalFlow?,
        type: UserModalType
    ) = source.markUserModalSeen(flow, type)

    /**
     * The consent list is forwarded as given, so an empty list reaches the source as an empty
     * list.
     */
    override fun updateGdprConsents(
        gdprConsentList: List<String>
    ) = source.updateGdprConsents(gdprConsentList)

    /**
     * Seven arguments are passed by position, so their order must match the source's parameter
     * order exactly. phoneNumber and phone are both strings, so swapping them would compile and
     * still send the wrong values.
     */
    override fun updateProfile(
        firstname: String,
        lastname: String,
        phoneNumber: String?,
        phone: String,
        marketingMailActivator: String?,
        promoSms: Boolean,
        userChargeId: Boolean
    ) = source.updateProfile(firstname, lastname, phoneNumber, phone, marketingMailActivator, promoSms, userChargeId)

    override fun updateSkillCouples(
        couples: List<*>
    ) = source.updateSkillCouples(couples)

    override fun getCountries(
    ) = source.getCountries()

    override fun getLanguages(
    ) = source.getLanguages()

    override fun completeOnBoardingStep(
        step: OnBoardingStep
    ) = source.completeOnBoardingStep(step)

    /**
     * radius is optional and a null value is forwarded; text and category go along unchanged.
     */
    override fun searchLocations(
        text: String,
        category: AwsLocationResultType,
        radius: Int?
    ) = source.searchLocations(text, category, radius)

    override fun getPickerResults(
        pickerId: String
    ) = source.getPickerResults(pickerId)

    override fun getWorkerSettings(
    ) = source.getWorkerSettings()

    override fun getWorkerStatus(
    ) = source.getWorkerStatus()

    override fun setLanguage(
        language: ImplementedLanguages
    ) = source.setLanguage(language)

    /**
     * setLanguage and setLocaleCode are separate source calls, and nothing here keeps the two in
     * step.
     */
    override fun setLocaleCode(
        code: String
    ) = source.setLocaleCode(code)

    /**
     * Takes the same seven parameters as updateProfile and forwards them in the same order, so the
     * same caution about phoneNumber and phone applies.
     */
    override fun createProfile(
        firstname: String,
        lastname: String,
        phoneNumber: String?,
        phone: String,
        marketingMailActivator: String?,
        promoSms: Boolean,
        userChargeId: Boolean
    ) = source.createProfile(firstname, lastname, phoneNumber, phone, marketingMailActivator, promoSms, userChargeId)

    override fun getAddresses(
    ) = source.getAddresses()

    override fun checkEmailAvailable(
        email: String
    ) = source.checkEmailAvailable(email)

    override fun getWorkerPreferences(
    ) = source.getWorkerPreferences()

    /**
     * getWorkerById, getWorkerByEmail and getWorker differ only in which source call they make;
     * none adds lookup logic here.
     */
    override fun getWorkerById(
        id: String
    ) = source.getWorkerById(id)

    override fun saveAddress(
        workerAddress: WorkerAddress
    ) = source.saveAddress(workerAddress)

    override fun getAvailability(
    ) = source.getAvailability()

    override fun updateCoordinates(
        request: ProfileCoordinatesRequest
    ) = source.updateCoordinates(request)

    override fun getNotifications(
    ) = source.getNotifications()

    /**
     * Granting or refusing goes through setConsent, while revokeConsent is a separate source call;
     * neither is mapped onto the other here.
     */
    override fun setConsent(
        isAccepted: Boolean,
        consentType: WorkerConsentType
    ) = source.setConsent(isAccepted, consentType)

    override fun getDocuments(
    ) = source.getDocuments()

    override fun setVisibility(
        isVisible: Boolean
    ) = source.setVisibility(isVisible)

    override fun getWorker(
    ) = source.getWorker()

    override fun revokeConsent(
        consentType: WorkerConsentType
    ) = source.revokeConsent(consentType)

    override fun verifyCode(
        code: String
    ) = source.verifyCode(code)

    /**
     * A null category is forwarded as null rather than being turned into a filter here.
     */
    override fun getAddressesByCategory(
        category: WorkerAddress.Category?
    ) = source.getAddressesByCategory(category)

    /**
     * formType is required and type is optional; both reach the source unchanged.
     */
    override fun getPreferencesForm(
        formType: WorkerPreferencesFormType,
        type: WorkerPreferencesSourceType?
    ) = source.getPreferencesForm(formType, type)

    /**
     * Sends only three contact fields, unlike the seven taken by updateProfile and createProfile.
     */
    override fun updateContactDetails(
        firstname: String,
        lastname: String,
        phone: String
    ) = source.updateContactDetails(firstname, lastname, phone)

    override fun submitPreferencesForm(
        formType: WorkerPreferencesFormType,
        answer: WorkerPreferencesFormAnswer
    ) = source.submitPreferencesForm(formType, answer)

    override fun getWorkerByEmail(
        email: String
    ) = source.getWorkerByEmail(email)

    override fun getOnboardingSteps(
    ) = source.getOnboardingSteps()

    override fun getExperiencesSummary(
    ) = source.getExperiencesSummary()

}
