package document.capture

/**
 * Where a capture's form goes when it is done: the capture's result ends the capture flow.
 */
interface DocCaptureCallback : DocCaptureListener
