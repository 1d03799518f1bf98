/*
 * Enumerates seven document status constants, with no fields or methods attached.
 */
package com.soldania.core.data.model.document

enum class DocumentCollectionDocumentStatus {
    REQUIRED,
    VALIDATED,
    PROCESSING,
    INCOMPLETE,
    EXPIRED,
    INVALID,
    BLOCKED,
}
