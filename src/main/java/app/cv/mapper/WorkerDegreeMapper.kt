/*
 * Derives a WorkerDegree from an already mapped WorkerCertificate, turning its certificate into a
 * Degree with the injected converter.
 */
package app.cv.mapper

import com.soldania.core.data.model.cv.certificate.Certificate
import com.soldania.core.data.model.cv.certificate.WorkerCertificate
import com.soldania.core.data.model.cv.degree.Degree
import com.soldania.core.data.model.cv.degree.WorkerDegree
import format.LoggedMapper

class WorkerDegreeMapper(
    private val degreeConverter: LoggedMapper<Certificate, Degree>,
) : LoggedMapper<WorkerCertificate, WorkerDegree> {
    override fun map(
        t: WorkerCertificate,
    ): WorkerDegree {
        // degreeId and the converted degree both come from t.certificate, and status is stored as
        // the name string of the certificate's status constant.
        return WorkerDegree(
            id = t.id,
            degreeId = t.certificate.id,
            date = t.date,
            status = t.status.name,
            degree = degreeConverter.convert(t.certificate)
        )
    }
}
