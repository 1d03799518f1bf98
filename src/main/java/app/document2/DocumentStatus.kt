/*
 * Maps each document collection status to two resource ids used on screen: an AttrIds value and a
 * string label. Both functions are exhaustive when expressions with no else branch, so a new
 * status constant fails to compile until it is given a value in each.
 */
package app.document2

import app.ids2.AttrIds
import app.resources.StringRes
import com.soldania.core.data.model.document.DocumentCollectionDocumentStatus

/**
 * Returns an AttrIds entry, not a StringRes one. The seven statuses map to seven different
 * entries, so no two statuses share one.
 */
internal fun DocumentCollectionDocumentStatus.getStatusColorRes(): Int = when (this) {
    DocumentCollectionDocumentStatus.REQUIRED -> AttrIds.attrIconSize
    DocumentCollectionDocumentStatus.VALIDATED -> AttrIds.attrBorderWidth
    DocumentCollectionDocumentStatus.PROCESSING -> AttrIds.attrPadding
    DocumentCollectionDocumentStatus.INCOMPLETE -> AttrIds.attrTint
    DocumentCollectionDocumentStatus.EXPIRED -> AttrIds.attrRadius
    DocumentCollectionDocumentStatus.INVALID -> AttrIds.attrElevation
    DocumentCollectionDocumentStatus.BLOCKED -> AttrIds.attrSpacing
}

/**
 * Return a status label for a given [DocumentCollectionDocumentStatus]
 */
internal fun DocumentCollectionDocumentStatus.getStatusLabelRes(): Int = when (this) {
    DocumentCollectionDocumentStatus.REQUIRED -> StringRes.document_status_required
    DocumentCollectionDocumentStatus.VALIDATED -> StringRes.document_status_validated
    DocumentCollectionDocumentStatus.PROCESSING -> StringRes.document_status_processing
    DocumentCollectionDocumentStatus.INCOMPLETE -> StringRes.document_status_incomplete
    DocumentCollectionDocumentStatus.EXPIRED -> StringRes.document_status_expired
    DocumentCollectionDocumentStatus.INVALID -> StringRes.document_status_invalid
    DocumentCollectionDocumentStatus.BLOCKED -> StringRes.document_status_blocked
}
