/*
 * Implements StringLookup by forwarding each invoked String directly to SalaryRepository.lookup.
 */
package app.data.adapters

import events.StringLookup
import repository.SalaryRepository

class StringLookupAdapter(
    private val source: SalaryRepository
) : StringLookup {

    override operator fun invoke(param: String) = source.lookup(param)
}
