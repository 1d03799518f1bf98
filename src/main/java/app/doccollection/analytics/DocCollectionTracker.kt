/*
 * Each call records one document-collection analytics event, a page view or a click; only the
 * type-selection click and the error page view carry a string, the cell type or the document type.
 */
package app.doccollection.analytics

/** The document collection's analytics events; [DocCollectionTracker2] sends them. */
interface DocCollectionTracker {
    fun trackIdInputPageView()
    fun trackSsnInputPageView()
    fun trackListPageView()
    fun trackIdInfoInputCtaClick()
    fun trackTypeSelectionCellClick(type: String)
    fun trackTypeSelectionPageView()
    fun trackIdInputCtaClick()
    fun trackErrorCtaClick()
    fun trackListCtaClick()
    fun trackIncompletePageView()
    fun trackErrorPageView(documentType: String)
    fun trackSsnInputCtaClick()
    fun trackIdInfoInputPageView()
}
