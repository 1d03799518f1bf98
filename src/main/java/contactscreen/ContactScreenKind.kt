package contactscreen

import com.soldania.R

/** The help contact screens that send a request: a message or a call-back, each with its title. */
enum class ContactScreenKind(val title: Int) {
    MESSAGE(R.string.row_header_contact_status_message),
    PHONE(R.string.row_header_contact_status_callback),
}
