package permission

import android.content.pm.PackageManager

/**
 * True when a permission request came back with every permission granted. An empty request (as
 * Android delivers when the request was interrupted) counts as not granted.
 */
fun Array<out String>.areAllGranted(grantResults: IntArray): Boolean {
    if (isEmpty() || grantResults.size != size) return false
    return grantResults.all { it == PackageManager.PERMISSION_GRANTED }
}
