/*
 * Builds one line from street, city and zipcode, trims its ends, and returns the injected
 * converter's result for that line.
 */
package app.text.format

import com.soldania.core.data.model.worker.profile.Address
import format.LoggedMapper

class AddressLineAlt(
  private val converter: LoggedMapper<String, String>,
) : LoggedMapper<Address, String> {
  override fun convert(t: Address): String {
    val line = "${t.street} ${t.city} ${t.zipcode}".trim()
    return converter(line)
  }
}
