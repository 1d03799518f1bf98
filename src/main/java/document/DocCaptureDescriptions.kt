package document

import strings.StringRes

/** Content descriptions of a validated document's open-or-update menu (OpenOrUpdateDocumentDialog). */
object DocCaptureDescriptions {
    @JvmField
    val OPEN = StringRes.openDocument

    @JvmField
    val UPDATE = StringRes.updateDocument
}
