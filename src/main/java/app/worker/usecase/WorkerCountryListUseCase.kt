package app.worker.usecase

import io.reactivex.rxjava3.kotlin.Observables
import app.data.WorkerDataSource
import app.profile2.UseCase
import com.soldania.core.data.model.worker.profile.ProfileCoordinatesData
import com.soldania.core.data.model.worker.profile.ProfileCoordinatesPage
import io.reactivex.rxjava3.core.Observable

/**
 * Builds the profile coordinates page from the worker contact and the country list, with one
 * prefilled answer per field.
 */
class WorkerCountryListUseCase(
    private val workerDataSource: WorkerDataSource
) : UseCase<Unit, Observable<ProfileCoordinatesPage>> {

    companion object

    /**
     * The answers keep a fixed order: gender, first name, last name, birthday, country, phone,
     * email, address. Gender, birthday, country and address are immutable; the others stay
     * editable. The country answer is the first list entry whose id equals nationality, or null
     * when none matches. The address hasAnswered comes from availableAddressCategories being
     * non-empty, not from addresses, so an empty category list gives false even when addresses
     * exist.
     */
    override fun invoke(param: Unit): Observable<ProfileCoordinatesPage> = Observables.combineLatest(
        workerDataSource.workerContact(),
        // Flattens the country sections into a single list
        workerDataSource.countryListPage().map { listPage ->
            buildList {
                // Sections are concatenated in order; empty sections add nothing, and countries
                // repeated across sections are kept.
                listPage.sections.forEach { section ->
                    addAll(section.content)
                }
            }
        }
    ).map { (workerContact, countryList) ->
        ProfileCoordinatesPage(
            blocInfo = workerContact.blocInfo,
            content = countryList,
            options = workerContact.availableAddressCategories,
            answers = listOf(
                ProfileCoordinatesData(
                    id = "PROFILE_COORDINATES_GENDER",
                    dataType = ProfileCoordinatesData.ProfileCoordinatesPageType.GENDER,
                    answer = ProfileCoordinatesData.Answer.Gender(
                        id = "PROFILE_COORDINATES_GENDER",
                        value = workerContact.gender
                    ),
                    immutable = true
                ),
                ProfileCoordinatesData(
                    id = "PROFILE_COORDINATES_FIRSTNAME",
                    dataType = ProfileCoordinatesData.ProfileCoordinatesPageType.FIRSTNAME,
                    answer = ProfileCoordinatesData.Answer.Firstname(
                        id = "PROFILE_COORDINATES_FIRSTNAME",
                        value = workerContact.firstname
                    ),
                    immutable = false
                ),
                ProfileCoordinatesData(
                    id = "PROFILE_COORDINATES_LASTNAME",
                    dataType = ProfileCoordinatesData.ProfileCoordinatesPageType.LASTNAME,
                    answer = ProfileCoordinatesData.Answer.Lastname(
                        id = "PROFILE_COORDINATES_LASTNAME",
                        value = workerContact.lastname
                    ),
                    immutable = false
                ),
                ProfileCoordinatesData(
                    id = "PROFILE_COORDINATES_BIRTHDAY",
                    dataType = ProfileCoordinatesData.ProfileCoordinatesPageType.BIRTHDAY,
                    answer = ProfileCoordinatesData.Answer.Birthday(
                        id = "PROFILE_COORDINATES_BIRTHDAY",
                        value = workerContact.birthday
                    ),
                    immutable = true
                ),
                ProfileCoordinatesData(
                    id = "PROFILE_COORDINATES_COUNTRY",
                    dataType = ProfileCoordinatesData.ProfileCoordinatesPageType.COUNTRY,
                    answer = ProfileCoordinatesData.Answer.Country(
                        id = "PROFILE_COORDINATES_COUNTRY",
                        value = countryList.find { it.id == workerContact.nationality }
                    ),
                    immutable = true
                ),
                ProfileCoordinatesData(
                    id = "PROFILE_COORDINATES_PHONE",
                    dataType = ProfileCoordinatesData.ProfileCoordinatesPageType.PHONE,
                    answer = ProfileCoordinatesData.Answer.Phone(
                        id = "PROFILE_COORDINATES_PHONE",
                        value = workerContact.phone
                    ),
                    immutable = false
                ),
                ProfileCoordinatesData(
                    id = "PROFILE_COORDINATES_EMAIL",
                    dataType = ProfileCoordinatesData.ProfileCoordinatesPageType.EMAIL,
                    answer = ProfileCoordinatesData.Answer.Email(
                        id = "PROFILE_COORDINATES_EMAIL",
                        value = workerContact.email
                    ),
                    immutable = false
                ),
                ProfileCoordinatesData(
                    id = "PROFILE_COORDINATES_ADDRESS",
                    dataType = ProfileCoordinatesData.ProfileCoordinatesPageType.ADDRESS,
                    answer = ProfileCoordinatesData.Answer.Address(
                        id = "PROFILE_COORDINATES_ADDRESS",
                        hasAnswered = workerContact.availableAddressCategories.isNotEmpty(),
                        value = workerContact.addresses
                    ),
                    immutable = true
                )
            ),
            isLocked = workerContact.isLocked
        )
    }
}
