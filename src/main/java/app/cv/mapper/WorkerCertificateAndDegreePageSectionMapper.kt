/*
 * Maps one page section from its network form, renaming sectionTitle to title and converting every
 * entry of sectionContent into a WorkerCertificate through the injected converter.
 */
package app.cv.mapper

import com.soldania.core.data.model.cv.certificate.WorkerCertificate
import com.soldania.core.data.model.cv.certificate.WorkerCertificateAndDegreePageSection
import com.soldania.feature.network.data.model.cv.certificate.WorkerCertificatOutput
import com.soldania.feature.network.data.model.cv.certificate.WorkerCertificateAndDegreePageSectionOutput
import format.LoggedMapper

class WorkerCertificateAndDegreePageSectionMapper(
    private val workerCertificateConverter: LoggedMapper<WorkerCertificatOutput, WorkerCertificate>,
) : LoggedMapper<WorkerCertificateAndDegreePageSectionOutput, WorkerCertificateAndDegreePageSection> {
    override fun map(
        t: WorkerCertificateAndDegreePageSectionOutput,
    ): WorkerCertificateAndDegreePageSection {

        // An empty sectionContent gives a section with an empty content list rather than dropping
        // the section.
        return WorkerCertificateAndDegreePageSection(
            title = t.sectionTitle,
            content = t.sectionContent.map(workerCertificateConverter::convert)
        )
    }
}
