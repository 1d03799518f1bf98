/*
 * Joins street, city and zipcode with single spaces, trims the outer whitespace, and hands the
 * line to the injected converter.
 */
package app.text.format

import com.soldania.core.data.model.worker.profile.Address
import format.LoggedMapper

class AddressLine(
  private val converter: LoggedMapper<String, String>,
) : LoggedMapper<Address, String> {
  override fun convert(t: Address): String {
    val line = "${t.street} ${t.city} ${t.zipcode}".trim()
    return converter(line)
  }
}
