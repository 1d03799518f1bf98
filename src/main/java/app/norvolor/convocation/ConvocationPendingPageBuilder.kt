package app.norvolor.convocation

import app.cell3.ObdeRaFactory
import app.res.drawables.DrawableResources
import app.res.ids.ViewIds
import app.res.strings.StringRes
import app.ui.row.DsBlocCell
import app.ui.row.TitleCell
import com.soldania.core.data.model.ImageData
import com.soldania.uikit.model.Severity
import com.soldania.uikit.model.cell.stem.BlocInfoObdeRa
import com.soldania.uikit.model.cell.stem.StickyCtaObdeRa
import com.soldania.uikit.model.cell.stem.TitleObdeRa
import obdera.TitleBigObdeRa

/**
 * Each add method below appends one cell to the current section and also returns it, so callers
 * can keep a reference.
 */
class ConvocationPendingPageBuilder(
    dependencies: ObdeRaFactory.Dependencies,
) : ObdeRaFactory(dependencies) {

    /**
     * Returning PageSectionBuilder makes addTitle, addBlocInfo and addStickyCta callable inside
     * build and buildCell blocks.
     */
    override fun newSectionBuilder(baseId: Int, sectionId: Int) = PageSectionBuilder(baseId, sectionId)

    inner class PageSectionBuilder(
        baseId: Int,
        sectionId: Int,
    ) : CellBuilder(baseId, spacing = true, sectionFlags = sectionId) {

        fun addTitle(): TitleCell {
            val cell = TitleBigObdeRa(
                data = TitleObdeRa(
                    title = textSource.getString(StringRes.norvoLorConvocationPendingTitle),
                    paragraph = textSource.getString(StringRes.norvoLorConvocationPendingParagraph),
                    info = defaultInfo,
                ),
            )
            add(cell)
            return cell
        }

        fun addBlocInfo(): DsBlocCell {
            val cell = BlocInfoObdeRa(
                severity = Severity.WARNING,
                paragraph = textSource.getString(StringRes.norvoLorConvocationPendingInfo),
                image = ImageData.ofResourceId(DrawableResources.norvoLorConvocationPendingImage),
                info = defaultInfo,
            )
            add(cell)
            return cell
        }

        // Called again on every state change. The view id is fixed, so each rebuilt CTA cell
        // carries the same id.
        fun addStickyCta(
            loading: Boolean,
            enabled: Boolean,
        ): StickyCtaObdeRa {
            val cell = StickyCtaObdeRa(
                text = textSource.getString(StringRes.norvoLorConvocationPendingCta),
                isEnabled = enabled,
                isLoading = loading,
                id = ViewIds.norvoLorConvocationPendingCta,
                info = defaultInfo,
            )
            add(cell)
            return cell
        }
    }
}
