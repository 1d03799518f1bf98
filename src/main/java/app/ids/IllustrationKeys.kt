package app.ids

/** The asset keys of the document collection's page illustrations (DocCollectionDeepLinkHandler). */
object IllustrationKeys {
    const val ID = "doc_collection_id"
    const val VITAL = "doc_collection_vital"

    /** The security quiz's disclaimer page (app.draberel.SecurityTrainingShowcaseProvider). */
    const val ALRI_DOR_DISCLAIMER = "alri_dor_disclaimer"
}
