/*
 * Builds a ReviewAppPage by converting every bloc info and every section of the payload with the
 * injected mappers. Section conversion itself runs the app and credential mappers, so this
 * converter sits at the top of the review-app chain.
 */
package app.boot2

import com.soldania.core.data.model.ds.DSBlocInfo
import com.soldania.core.data.model.system.ReviewAppPage
import com.soldania.core.data.model.system.ReviewAppSection
import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput
import com.soldania.feature.network.data.model.system.ReviewAppPageOutput
import com.soldania.feature.network.data.model.system.ReviewAppSectionOutput
import format.LoggedMapper

class ReviewAppPageConverter(
    private val sectionConverter: LoggedMapper<ReviewAppSectionOutput, ReviewAppSection>,
    private val blocInfoConverter: LoggedMapper<DSBlocInfoOutput, DSBlocInfo>
) : LoggedMapper<ReviewAppPageOutput, ReviewAppPage> {
    override fun format(t: ReviewAppPageOutput): ReviewAppPage {
        // Each list keeps its order and length, so an empty list gives an empty list.
        return ReviewAppPage(
            blocs = t.blocs.map(blocInfoConverter),
            sections = t.sections.map(sectionConverter)
        )
    }
}
