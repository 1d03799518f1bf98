package meldenia

import app.cell3.ObdeRaFactory
import com.soldania.uikit.model.SectionType
import com.soldania.uikit.model.cell.stem.StickyCtaObdeRa
import ids.Ids
import strings.Strings
import updatepage.UpdatePageBuilder

class MeldeNiaPageBuilder(
    dependencies: ObdeRaFactory.Dependencies,
    private val meldeNiaUpdatePageBuilder: UpdatePageBuilder
) : ObdeRaFactory(dependencies) {

    inner class MeldeNiaSection(
        baseId: Int,
        sectionIndex: Int
    ) : CellBuilder(baseId, shouldResetCells = true, sectionIndex) {

        fun addRawSection(isEnabled: Boolean) {
            section(type = SectionType.RAW) {
                // The outer builder is passed explicitly so this section extension can reach the
                // update page builder from inside the section block.
                fillSection(this@MeldeNiaPageBuilder, isEnabled)
            }
        }

        fun createStickyCta(
            isEnabled: Boolean,
            isLoading: Boolean
        ): StickyCtaObdeRa {
            val expand = StickyCtaObdeRa(
                cta = textSource.getString(Strings.meldeNiaCta),
                isLoading = isLoading,
                enabled = isEnabled,
                id = Ids.meldeNiaCta,
                accessibilityInfo = defaultInfo
            )

            // The cell is both registered with this section and returned, so the caller holds the
            // same instance that was added.
            addCell(expand)

            return expand
        }
    }

    override fun newSection(
        baseId: Int,
        sectionId: Int
    ): MeldeNiaSection {
        return MeldeNiaSection(
            baseId = baseId,
            sectionIndex = sectionId
        )
    }

    private fun MeldeNiaSection.fillSection(
        parent: MeldeNiaPageBuilder,
        isEnabled: Boolean
    ) {
        // Rows are produced by a separate builder and copied into this section as one batch.
        val updatePageCells = parent.meldeNiaUpdatePageBuilder.build {
            fillBuilder(isEnabled)
        }

        this.addAllCells(updatePageCells)
    }

    private fun UpdatePageBuilder.UpdateSection.fillBuilder(
        isEnabled: Boolean
    ) {
        optionalTitle(Strings.meldeNiaTitle)
        basicInfoCell()
        switchRow(isEnabled = isEnabled)
        titleCell()
    }
}
