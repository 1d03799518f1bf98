/*
 * Implements IntLookup by forwarding each invoked Int directly to SalaryRepository.lookupById.
 */
package app.data.adapters

import events.IntLookup
import repository.SalaryRepository

class IntLookupAdapter(
    private val source: SalaryRepository
) : IntLookup {

    override operator fun invoke(param: Int) = source.lookupById(param)
}
