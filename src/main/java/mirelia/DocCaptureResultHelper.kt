package mirelia

import javax.inject.Inject

/**
 * Handed to the screens that take the document-capture ("mireLia") result; they listen for it under
 * the "mireLia" fragment-result key themselves.
 */
class DocCaptureResultHelper @Inject constructor()
