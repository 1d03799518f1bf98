/*
 * Fulfils the reimbursement page use case by returning the repository's page stream unchanged.
 */
package app.lookup

import app.repository.ReimbursementRepository
import io.reactivex.rxjava3.core.Observable
import usecase.GetReimbursementPageUseCase

internal class LoaderFunction(
    private val source: ReimbursementRepository
) : GetReimbursementPageUseCase {
    override fun invoke(param: Unit): Observable<*> = source.getPages()
}
