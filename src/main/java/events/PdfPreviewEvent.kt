package events

/** A tap on a page of a previewed PDF. */
object PdfPreviewEvent
