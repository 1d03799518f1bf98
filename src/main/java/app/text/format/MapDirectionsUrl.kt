/*
 * Builds a map directions URL whose destination is the URI-encoded input text.
 */
package app.text.format

import android.net.Uri
import format.LoggedMapper

class MapDirectionsUrl : LoggedMapper<String, String> {
  override fun convert(t: String): String {
    return "https://www.google.com/maps/dir/?api=1&destination=${Uri.encode(t)}"
  }
}
