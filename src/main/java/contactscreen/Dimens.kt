package contactscreen

import com.soldania.R

/** The ids of the help contact screens' rows that the fragments tell apart. */
object Dimens {
    val ADD_FILE = R.id.contact_add_file
    val MESSAGE_INPUT = R.id.contact_message_input
    val MESSAGE_CTA = R.id.contact_message_cta
    val CALL_CTA = R.id.contact_call_cta
}
