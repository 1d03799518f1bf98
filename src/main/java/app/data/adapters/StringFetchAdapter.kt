/*
 * Implements StringFetch by forwarding each invoked String directly to SalaryRepository.fetch.
 */
package app.data.adapters

import events.StringFetch
import repository.SalaryRepository

class StringFetchAdapter(
    private val source: SalaryRepository
) : StringFetch {

    override operator fun invoke(param: String) = source.fetch(param)
}
