/*
 * Enumerates three source constants, with no fields or methods attached.
 */
package com.soldania.core.data.model.document

enum class DocumentHomeSource {
    DEGREE,
    DRIVING_LICENSE,
    PERSONAL_DOCUMENT,
}
