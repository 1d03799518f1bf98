/*
 * Declares the analytics calls for a document preview: opening it with its available actions,
 * loading, closing, errors, and an action click with its confirmation.
 */
package com.soldania.feature.analytics.feature

interface DocumentPreviewTracker {
    enum class DocPreviewActionClick {
        DOWNLOAD,
        UPLOAD,
        DELETE,
        INFO,
        HELP,
        EDIT,
        EMAIL,
        PLAY_TUTORIAL,
        SHARE,
        DOC_CAPTURE
    }

    /**
     * documentId is nullable in every call here, and actions lists the DocPreviewActionClick
     * values offered.
     */
    fun trackPreviewOpen(documentId: String?, actions: List<DocPreviewActionClick>)
    fun trackPreviewLoad(documentId: String?)
    fun trackPreviewClose(documentId: String?)
    fun trackPreviewAction(documentId: String?, actionClick: DocPreviewActionClick?)
    fun trackPreviewActionConfirm(documentId: String?, actionClick: DocPreviewActionClick?)
    fun trackPreviewError(documentId: String?)
}
