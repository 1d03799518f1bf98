/*
 * Builds a map search URL whose query parameter is the URI-encoded input text.
 */
package app.text.format

import android.net.Uri
import format.LoggedMapper

class MapSearchUrl: LoggedMapper<String,String> {
  override fun convert(t: String): String {
    val query = Uri.encode(t)
    return "https://www.google.com/maps/search/?api=1&query=$query"
  }
}
