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
     * The document type is nullable in every method here. The action is nullable in
     * trackPreviewAction and trackPreviewActionConfirm as well.
     */
    fun trackPreviewOpen(documentType: String?, allowEdit: List<String>)
    fun trackPreviewLoad(documentType: String?)
    fun trackPreviewClose(documentType: String?)
    fun trackPreviewAction(documentType: String?, action: DocPreviewActionClick?)
    fun trackPreviewActionConfirm(documentType: String?, action: DocPreviewActionClick?)
    fun trackPreviewError(documentType: String?)
}
