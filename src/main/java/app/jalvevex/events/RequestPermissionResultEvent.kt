/*
 * Holds permission request results as a view event; isAllGranted is computed lazily on first read.
 */
package app.jalvevex.events

import permission.areAllGranted

data class RequestPermissionResultEvent(val requestCode: Int, val permissions: List<String>, val grantResults: List<Int>) :
    ViewEvent() {
    val isAllGranted by lazy(LazyThreadSafetyMode.PUBLICATION) {
        permissions.toTypedArray().areAllGranted(grantResults.toIntArray())
    }
}
