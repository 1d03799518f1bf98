package contacthomeaction

import com.soldania.core.data.model.helpcenter.HelpCenterContactMethod
import contact.ClickEvent

/** The help center's contact home: its call-request row was tapped. */
object CallRequestClicked : ClickEvent

/** The help center's contact home: its contact row was tapped. */
object ContactItemClicked : ClickEvent

/** A contact method was chosen, from the method picker when [fromDialog] is true. */
data class ContactMethodSelected(val method: HelpCenterContactMethod, val fromDialog: Boolean)
