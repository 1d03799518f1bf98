package app.jalvevex.events

import com.soldania.core.data.model.document.Document

/**
 * Posted on the app's event stream once captured documents are uploaded and saved.
 */
data class DocumentsUploadedEvent(val documents: List<Document>) : ViewEvent()
