package viewmodels

import contact.call.ContactCallViewModel

/**
 * The help center's call dialog is the contact call dialog: the same view model registers the call,
 * then the dialog dials the support's number.
 */
typealias HelpCenterCallViewModel = ContactCallViewModel
