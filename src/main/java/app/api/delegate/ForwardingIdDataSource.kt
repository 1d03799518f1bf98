/*
 * Implements ReimbursementRepository by forwarding all three calls to source and returning the
 * Observables it gives back, unchanged.
 */
package app.api.delegate

import datasource.ReimbursementRepository
import io.reactivex.rxjava3.core.Observable

class ForwardingIdDataSource(
    private val source: ReimbursementRepository,
) : ReimbursementRepository {

    override fun getReimbursements(): Observable<List<ReimbursementSummary>> {
        return source.getReimbursements()
    }
    override fun getReimbursementTypes(): Observable<List<ReimbursementType>> {
        return source.getReimbursementTypes()
    }
    /**
     * id is passed on unchecked, empty or not.
     */
    override fun getReimbursement(id: String): Observable<ReimbursementDetail> {
        return source.getReimbursement(id)
    }
}
