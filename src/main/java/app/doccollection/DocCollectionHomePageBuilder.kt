/*
 * Extends StemCellFactory to supply the validated bottom sheet that the presenter shows after a
 * successful capture, and creates new sections as HomePageConfig cells.
 */
package app.doccollection

import com.soldania.core.data.model.ds.DSBottomSheet
import app.cell3.StemCellFactory
import app.resources.StringRes

class DocCollectionHomePageBuilder(
    dependencies: StemCellFactory.Dependencies,
) : StemCellFactory(dependencies) {
    /**
     * Builds a new sheet on each call, using the inherited textSource to resolve the validated
     * title and message.
     */
    fun createBottomSheet(): DSBottomSheet =
        DSBottomSheet(
            DSBottomSheet.Icon.VALIDATED,
            textSource.getString(StringRes.doc_collection_validated_title),
            textSource.getString(StringRes.doc_collection_validated_message)
        )

    override fun newSection(baseId: Int, sectionIndex: Int): HomePageConfig {
        return HomePageConfig(baseId, sectionIndex)
    }

    companion object {
        @JvmField
        val THEME_ID: Int = StemCellFactory.THEME_ID
    }

    inner class HomePageConfig(baseId: Int, sectionIndex: Int) : CellBuilder(baseId, true, sectionIndex) {

    }
}
