/*
 * Lets the user pick one contact and returns their name and phone numbers. invoke passes the
 * permission use case a request for READ_CONTACTS together with the pick action from
 * createPickAction. Each time that emits, switchMap starts listening on the shared event relay for
 * the next activity result. queryContact then turns the picked contact URI into a
 * WorkerContactPicker through up to three content-resolver queries.
 */
package app.contacts

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.Contacts
import app.jalvevex.events.ActivityResultEvent
import app.jalvevex.events.EventRelay
import app.core.rx.UseCase
import io.reactivex.rxjava3.core.Observable
import app.domain.params.PermissionRequest
import app.domain.params.PermissionRequest.PermissionRequestParams
import com.soldania.core.data.model.worker.profile.WorkerContactPicker
import com.soldania.core.navigation.action.Action
import javax.inject.Inject

class ContactPickerUseCase @Inject constructor(
    private val context: Context,
    private val appEventStream: EventRelay,
    private val launchActionWithPermissionUseCase: PermissionRequest,
) : UseCase<Unit, Observable<WorkerContactPicker>> {

    /**
     * A getter that always returns the same code, so the Action rebuilt inside the result filter
     * carries the same request code as the one launched.
     */
    private val pickRequestCode: Int
        get() = 10306

    private val permissionRequestCode: Int
        get() = 10307

    override fun invoke(param: Unit) =
        launchActionWithPermissionUseCase(
            PermissionRequestParams(
                requestCode = permissionRequestCode,
                permissions = arrayOf(Manifest.permission.READ_CONTACTS),
                action = createPickAction()
            )
        ).switchMap {
            // take(1) comes before the filters, so only the first activity result is judged. If
            // that result has another request code, is cancelled or carries no data, the stream
            // completes with no contact instead of waiting for a later result.
            appEventStream.events
                .filter { it is ActivityResultEvent }
                .map { it as ActivityResultEvent }
                .take(1L)
                .filter {
                    // Building a new Action here yields pickRequestCode (10306), which matches the
                    // launched pick.
                    it.requestCode == createPickAction().config.requestCode &&
                            it.resultCode == Activity.RESULT_OK
                }.map { it.data?.dataString.orEmpty() }
                .filter { it.isNotBlank() }
                .map { queryContact(it) }
        }

    private fun createPickAction(): Action =
        Action.build {
            intent = Intent().apply {
                action = Intent.ACTION_PICK
                data = CONTACTS_URI
            }
            requestCode = pickRequestCode
        }

    private fun queryContact(contactUri: String): WorkerContactPicker {
        // Maps a SQL NULL column to "" rather than letting a null reach the name fields.
        fun Cursor.stringOrEmpty(columnIndex: Int): String = if (isNull(columnIndex)) "" else getString(columnIndex).orEmpty()

        val emptyContact = WorkerContactPicker()
        val contactNumbers = mutableListOf<String>()

        // A null cursor skips the whole block and ends at the empty contact at the bottom.
        val contactQuery = context.contentResolver.query(Uri.parse(contactUri), contactsProjection, null, null, null)

        contactQuery?.use { contactCursor ->
            val contactsIdColumnIndex = contactCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID)
            val hasPhoneNumberColumnIndex = contactCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER)

            // Only the first row of the picked contact is read
            if (!contactCursor.moveToFirst()) {
                return emptyContact
            }

            val contactId = contactCursor.stringOrEmpty(contactsIdColumnIndex)
            // A NULL HAS_PHONE_NUMBER is treated like 0, so no phone lookup follows.
            val hasPhoneNumber = !contactCursor.isNull(hasPhoneNumberColumnIndex) && contactCursor.getInt(hasPhoneNumberColumnIndex) > 0

            var firstname = ""
            var lastname = ""
            // An empty id skips both lookups, giving empty names and an empty number list.
            if (contactId.isNotEmpty()) {
                // Reads the structured-name row of this contact from the Data table. Only the
                // first matching row is used.
                context.contentResolver.query(
                    ContactsContract.Data.CONTENT_URI,
                    nameProjection,
                    "${ContactsContract.Data.MIMETYPE} =? AND ${ContactsContract.Data.CONTACT_ID} =?",
                    arrayOf(ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, contactId),
                    null
                ).use { cursor ->
                    cursor ?: return@use
                    val firstNameColumnIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME)
                    val lastNameColumnIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME)
                    // If no name row exists, firstname and lastname stay "".
                    if (cursor.moveToFirst()) {
                        firstname = cursor.stringOrEmpty(firstNameColumnIndex)
                        lastname = cursor.stringOrEmpty(lastNameColumnIndex)
                    }
                }

                if (hasPhoneNumber) {
                    // Fetches every phone row belonging to the contact id.
                    context.contentResolver.query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        phoneProjection,
                        "${ContactsContract.CommonDataKinds.Phone.CONTACT_ID} =?",
                        arrayOf(contactId),
                        null
                    ).use { cursor ->
                        cursor ?: return@use
                        val numberColumnIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)

                        // A fresh cursor sits before the first row, so moveToNext visits each row
                        // starting with the first.
                        while (cursor.moveToNext()) {
                            val numberRaw = cursor.stringOrEmpty(numberColumnIndex)
                            // Only whitespace is dropped, so "+1 555-0100" becomes "+1555-0100",
                            // and dashes and brackets stay.
                            val clearedNumber = numberRaw.filterNot { it.isWhitespace() }
                            contactNumbers.add(clearedNumber)
                        }
                    }
                }
            }

            // Returning inside use still closes the contact cursor first.
            return WorkerContactPicker(
                firstname = firstname,
                lastname = lastname,
                phoneNumberList = contactNumbers
            )
        }

        // Reached only when the first query returned a null cursor.
        return emptyContact
    }

    companion object {

        private val CONTACTS_URI = Contacts.CONTENT_URI

        /**
         * The columns read from the picked contact's row: its id and whether it has any phone
         * number.
         */
        private val contactsProjection = arrayOf(
            Phone._ID,
            Phone.HAS_PHONE_NUMBER
        )

        private val phoneProjection = arrayOf(
            Phone.NUMBER
        )

        private val nameProjection = arrayOf(
            CommonDataKinds.StructuredName.GIVEN_NAME,
            CommonDataKinds.StructuredName.FAMILY_NAME
        )
    }
}
