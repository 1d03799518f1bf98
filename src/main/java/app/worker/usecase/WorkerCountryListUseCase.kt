/*
 * Builds the profile coordinates page by combining two WorkerDataSource streams: the worker's
 * contact data and the country list page, flattened into one list. Once both streams have emitted,
 * each later emission from either one produces a new ProfileCoordinatesPage. The page holds
 * contact fields and eight entries in a fixed order: gender, first name, last name, birthday,
 * country, phone, email and address. The country entry is resolved by matching the contact's
 * nationality against the flattened country ids. The use case takes no input, so it is invoked
 * with Unit.
 */
package app.worker.usecase

import io.reactivex.rxjava3.kotlin.Observables
import datasource.WorkerDataSource
import app.core.rx.UseCase
import com.soldania.core.data.model.worker.WorkerCountry
import com.soldania.core.data.model.worker.profile.ProfileCoordinatesData
import com.soldania.core.data.model.worker.profile.ProfileCoordinatesPage
import io.reactivex.rxjava3.core.Observable

/**
 * Depends only on WorkerDataSource, which supplies both the contact stream and the country list
 * page stream.
 */
class WorkerCountryListUseCase(
    private val workerDataSource: WorkerDataSource
) : UseCase<Unit, Observable<ProfileCoordinatesPage>> {

    companion object {}

    /**
     * Observables.combineLatest emits a Pair, which is destructured below into the contact and the
     * country list. Nothing is emitted until both sources have emitted once, and an error from
     * either ends the stream. Each entry id equals its answer id. Gender, birthday, country and
     * address are marked optional, while first name, last name, phone and email are required. The
     * country answer takes the first country whose id equals the contact's nationality, or null
     * when none matches. The address answer has hasAction true only when at least one address
     * category is available.
     */
    override fun invoke(param: Unit): Observable<ProfileCoordinatesPage> = Observables.combineLatest(
        workerDataSource.getContact(),
        // Flattens the country sections into a single list
        workerDataSource.getCountryListPage().map { listPage ->
            buildList<WorkerCountry> {
                // Sections are appended in the order they arrive, each keeping its own item order,
                // so two sections of three countries give six entries. Empty sections add nothing
                // and duplicate ids are kept, in which case the country lookup picks the earlier
                // one.
                listPage.sections.forEach { section ->
                    addAll(section.sectionContent)
                }
            }
        }
    ).map { (workerContact, countryList) ->
        ProfileCoordinatesPage(
            blocInfo = workerContact.blocInfo,
            countries = countryList,
            availableAddressCategories = workerContact.availableAddressCategories,
            profileCoordinatesList = listOf(
                ProfileCoordinatesData(
                    id = "PROFILE_COORDINATES_GENDER",
                    type = ProfileCoordinatesData.ProfileCoordinatesPageType.GENDER,
                    answer = ProfileCoordinatesData.Answer.Gender(
                        id = "PROFILE_COORDINATES_GENDER",
                        genderValue = workerContact.gender
                    ),
                    optional = true
                ),
                ProfileCoordinatesData(
                    id = "PROFILE_COORDINATES_FIRSTNAME",
                    type = ProfileCoordinatesData.ProfileCoordinatesPageType.FIRSTNAME,
                    answer = ProfileCoordinatesData.Answer.Firstname(
                        id = "PROFILE_COORDINATES_FIRSTNAME",
                        firstnameValue = workerContact.firstname
                    ),
                    optional = false
                ),
                ProfileCoordinatesData(
                    id = "PROFILE_COORDINATES_LASTNAME",
                    type = ProfileCoordinatesData.ProfileCoordinatesPageType.LASTNAME,
                    answer = ProfileCoordinatesData.Answer.Lastname(
                        id = "PROFILE_COORDINATES_LASTNAME",
                        lastnameValue = workerContact.lastname
                    ),
                    optional = false
                ),
                ProfileCoordinatesData(
                    id = "PROFILE_COORDINATES_BIRTHDAY",
                    type = ProfileCoordinatesData.ProfileCoordinatesPageType.BIRTHDAY,
                    answer = ProfileCoordinatesData.Answer.Birthday(
                        id = "PROFILE_COORDINATES_BIRTHDAY",
                        birthdayValue = workerContact.birthday
                    ),
                    optional = true
                ),
                ProfileCoordinatesData(
                    id = "PROFILE_COORDINATES_COUNTRY",
                    type = ProfileCoordinatesData.ProfileCoordinatesPageType.COUNTRY,
                    answer = ProfileCoordinatesData.Answer.Country(
                        id = "PROFILE_COORDINATES_COUNTRY",
                        countryValue = countryList.find { it.id == workerContact.nationality }
                    ),
                    optional = true
                ),
                ProfileCoordinatesData(
                    id = "PROFILE_COORDINATES_PHONE",
                    type = ProfileCoordinatesData.ProfileCoordinatesPageType.PHONE,
                    answer = ProfileCoordinatesData.Answer.Phone(
                        id = "PROFILE_COORDINATES_PHONE",
                        phoneValue = workerContact.phone
                    ),
                    optional = false
                ),
                ProfileCoordinatesData(
                    id = "PROFILE_COORDINATES_EMAIL",
                    type = ProfileCoordinatesData.ProfileCoordinatesPageType.EMAIL,
                    answer = ProfileCoordinatesData.Answer.Email(
                        id = "PROFILE_COORDINATES_EMAIL",
                        emailValue = workerContact.email
                    ),
                    optional = false
                ),
                ProfileCoordinatesData(
                    id = "PROFILE_COORDINATES_ADDRESS",
                    type = ProfileCoordinatesData.ProfileCoordinatesPageType.ADDRESS,
                    answer = ProfileCoordinatesData.Answer.Address(
                        id = "PROFILE_COORDINATES_ADDRESS",
                        hasAction = workerContact.availableAddressCategories.isNotEmpty(),
                        addresses = workerContact.addresses
                    ),
                    optional = true
                )
            ),
            isLocked = workerContact.isLocked
        )
    }
}
