/*
 * Implements IdentityDataSource by forwarding each call and its arguments to source and returning
 * the resulting Observable as is.
 */
package app.api.delegate

import datasource.IdentityDataSource
import io.reactivex.rxjava3.core.Observable
import java.util.Date

class ForwardingIdentityDataSource(
    private val source: IdentityDataSource,
) : IdentityDataSource {

    override fun getIdentity(id: String): Observable<Identity> {
        return source.getIdentity(id)
    }
    override fun setShiftConfirmed(shiftId: String, confirmed: Boolean): Observable<WorkerShiftConfirmation> {
        return source.setShiftConfirmed(shiftId, confirmed)
    }
    /**
     * number may be null, while documentId and expiryDate are required. All three reach source
     * unchanged, and the Date reference itself is handed on rather than copied.
     */
    override fun updateIdentityDocument(number: String?, documentId: String, expiryDate: Date): Observable<Identity> {
        return source.updateIdentityDocument(number, documentId, expiryDate)
    }
    override fun deleteIdentity(id: String): Observable<Identity> {
        return source.deleteIdentity(id)
    }
}
