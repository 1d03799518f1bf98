/*
 * Assembles the worker certificate and degree page from its network form, handing each bloc to the
 * bloc info converter and each section to the section converter, both in input order.
 */
package app.cv.mapper

import com.soldania.core.data.model.ds.DSBlocInfo as BlocInfo
import com.soldania.core.data.model.cv.certificate.WorkerCertificateAndDegreePage
import com.soldania.core.data.model.cv.certificate.WorkerCertificateAndDegreePageSection
import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput as BlocInfoOutput
import com.soldania.feature.network.data.model.cv.certificate.WorkerCertificateAndDegreePageOutput
import com.soldania.feature.network.data.model.cv.certificate.WorkerCertificateAndDegreePageSectionOutput
import format.LoggedMapper

class WorkerCertificateAndDegreePageMapper(
    private val sectionConverter: LoggedMapper<WorkerCertificateAndDegreePageSectionOutput, WorkerCertificateAndDegreePageSection>,
    private val blocInfoConverter: LoggedMapper<BlocInfoOutput, BlocInfo>,
) : LoggedMapper<WorkerCertificateAndDegreePageOutput, WorkerCertificateAndDegreePage> {
    override fun map(
        t: WorkerCertificateAndDegreePageOutput,
    ): WorkerCertificateAndDegreePage {

        // The two lists are mapped independently, so blocs and sections can differ in length, and
        // either may be empty.
        return WorkerCertificateAndDegreePage(
            blocs = t.blocs.map(blocInfoConverter::convert),
            sections = t.sections.map(sectionConverter::convert)
        )
    }
}
