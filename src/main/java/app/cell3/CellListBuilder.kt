/*
 * Builds flat lists of RowItem through a DSL. buildCells and buildCell create a root Section
 * through the abstract newSection and run the caller's block on it. Each section helper goes
 * through buildSection. buildSection runs the nested block on a fresh child Section, inserts
 * dividers between the child's cells, then appends title, spacer, header, cells, loader and footer
 * to the enclosing Section. A per-Section running index supplies fallback ids and advances after
 * each non-empty section. When the duplicate check is on, cells with a duplicate id or a bad
 * insert index are reported to ErrorReporter and dropped.
 */
package app.cell3

import app.report.ErrorReporter
import app.text5.TextUtils2
import app.text5.insertDividers
import app.ui.divider.LabeledDividerCell
import decorationcell.FooterCellFactory
import app.ui.row.RowItem
import app.ui.row.TitleCell
import com.soldania.core.data.model.ImageData
import com.soldania.uikit.model.DividerType
import com.soldania.uikit.model.SectionType
import com.soldania.uikit.model.cell.stem.LoaderPaginationStemCell
import com.soldania.uikit.model.cell.stem.decoration.DividerStemCell
import com.soldania.uikit.model.cell.stem.decoration.DividerWithLabelStemCell
import com.soldania.uikit.model.cell.stem.decoration.SectionFooterStemCell
import com.soldania.uikit.model.cell.stem.decoration.SectionHeaderStemCell
import com.soldania.uikit.model.cell.stem.decoration.TimelineDividerStemCell
import identity.Identifiable

/**
 * Base class for building lists of row cells.
 * Decorations (headers, footers, dividers) are added once a section's cells are defined.
 */
abstract class CellListBuilder {

    /**
     * Collects one level of cells. buildSection builds nested content in a separate child
     * instance, and sectionIndex belongs to each instance, so a child's increments never reach its
     * parent.
     */
    abstract inner class Section(
        protected val baseId: Int,
        private val checkDuplicates: Boolean,
        sectionIndex: Int,
    ) {

        /**
         * Output of this section, read by buildCells and by the enclosing buildSection. It is
         * public, so writes made straight to it skip the duplicate and index checks.
         */
        val cells: ArrayList<RowItem> = ArrayList()
        /**
         * Running counter that starts at the constructor's value, which is 0 for a root.
         * buildSection uses it as the last fallback section id and advances it after each
         * non-empty section when incrementIndex is true.
         */
        protected var sectionIndex = sectionIndex
            private set

        abstract fun sectionTitleCell(
            title: CharSequence, indent: Int = 0,
            hasDivider: Boolean = false, iconRef: ImageData? = null
        ): TitleCell

        /**
         * Define a section with timeline dividers between its cells.
         *
         * By default, IDs are incremented after the block has been defined.
         */
        fun timelineSection(
            titleCell: TitleCell? = null,
            paginated: Boolean = false,
            sectionBuilder: Section.() -> Unit,
        ) = buildSection(
            titleCell = titleCell,
            paginated = paginated,
            incrementIndex = true,
            addSpacer = true,
            sectionType = SectionType.RAW,
            dividerType = DividerType.CARD_SPACER,
            dividerCellProvider = { sectionId, index ->
                TimelineDividerStemCell(sectionId = sectionId, index = index)
            },
            sectionBuilder = sectionBuilder,
        )

        /**
         * Define a section used in Bloc's general info.
         */
        fun blocInfoSection(
            incrementIndex: Boolean = false,
            floating: Boolean = true,
            sectionBuilder: Section.() -> Unit,
        ) = buildSection(
            incrementIndex = incrementIndex,
            addSpacer = false,
            sectionType = when (floating) {
                // CARD_FLOATING resolves to CARD_SPACER dividers and keeps its header and footer.
                // RAW resolves to no dividers and, being in sectionsWithoutHeaders, gets no header
                // or footer either.
                true -> SectionType.CARD_FLOATING
                false -> SectionType.RAW
            },
            sectionBuilder = sectionBuilder,
        )

        /**
         * Define a default section without dividers.
         */
        fun section(sectionBuilder: Section.() -> Unit) = buildSection(
            dividerType = null, // DSL default, different from buildSection default.
            sectionBuilder = sectionBuilder,
        )

        /**
         * Define a section whose cells are separated by labeled dividers.
         */
        fun labeledDividerSection(
            titleCell: TitleCell?,
            dividerLabel: String,
            sectionBuilder: Section.() -> Unit,
        ) = buildSection(
            titleCell = titleCell,
            sectionType = SectionType.DOCUMENT_RULE,
            dividerCellProvider = { sectionId, index ->
                LabeledDividerCell(
                    DividerWithLabelStemCell(sectionId = sectionId, index = index, label = dividerLabel)
                )
            },
            sectionBuilder = sectionBuilder,
        )

        /**
         * Define a section with optional title, header, footer, dividers and pagination loader.
         *
         * By default, IDs are incremented after the block has been defined.
         */
        fun buildSection(
            titleCell: TitleCell? = null,
            explicitId: Int = 0,
            paginated: Boolean = false,
            incrementIndex: Boolean = true,
            addSpacer: Boolean = true,
            sectionType: SectionType = SectionType.DEFAULT,
            dividerType: DividerType? = resolveDividerType(sectionType),
            headerCellProvider: (sectionId: Int) -> SectionHeaderStemCell = { sectionId ->
                SectionHeaderStemCell(sectionId = sectionId, sectionType = sectionType)
            },
            footerCellProvider: (sectionId: Int) -> SectionFooterStemCell = { sectionId ->
                SectionFooterStemCell(sectionId = sectionId, sectionType = sectionType)
            },
            dividerCellProvider: (Int, Int) -> RowItem = { sectionId, index ->
                DividerStemCell(sectionId = sectionId, index = index, type = dividerType ?: DividerType.DEFAULT)
            },
            paginationLoaderProvider: (sectionId: Int) -> LoaderPaginationStemCell = { sectionId ->
                LoaderPaginationStemCell(sectionId = sectionId)
            },
            sectionBuilder: Section.() -> Unit,
        ) {

            /**
             * The section's ID is taken from the title cell, then from its title's hash, then from the explicit id.
             * Without any of them, the running section index is used, which several sections may share.
             */
            val sectionId = titleCell?.resId?.takeIf { it != 0 }
                ?: titleCell?.title?.takeIf(TextUtils2::hasText)?.hashCode()
                ?: explicitId.takeIf { it != 0 }
                ?: sectionIndex
            // The child receives sectionId as its baseId and the current index. Example: a title
            // cell with resId 0 and a blank title, with explicitId 7, gives sectionId 7; with
            // explicitId 0 and sectionIndex 2, it gives 2.
            var section: List<RowItem> = newSection(sectionId, sectionIndex).apply(sectionBuilder).cells

            // Do not add dividers to "single" items, e.g. [ title, paginationLoader ].
            if (dividerType != null) {
                // dividerType only switches dividers on. The divider cells themselves come from
                // dividerCellProvider, called with this section's id and the index insertDividers
                // supplies, so timelineSection and labeledDividerSection replace DividerStemCell
                // entirely.
                section = section.insertDividers(
                    onInsert = { index -> dividerCellProvider(sectionId, index) }
                )
            }

            // The title is added even when the section's cells turn out empty. Because it is
            // appended first, it is what the spacer check below sees as the last cell.
            titleCell?.takeIf { it.title.isNotEmpty() }?.let(::addCell)

            // An empty section adds nothing further and leaves sectionIndex unchanged, so the next
            // section reuses the same index.
            if (section.isNotEmpty()) {
                // Append a spacer after previous section's footer.
                if (cells.lastOrNull() is FooterCellFactory && addSpacer) {
                    // Spacers share section id 0 and differ only by index, which is the id of the
                    // section that follows them.
                    addCell(DividerStemCell(sectionId = 0, index = sectionId, type = DividerType.SECTION_SPACER))
                }

                // RAW sections get neither header nor footer. Otherwise the order is header,
                // cells, optional loader, footer.
                if (sectionType !in sectionsWithoutHeaders) addCell(headerCellProvider(sectionId))
                addAllCells(section)
                // The loader goes in after the divider pass, so no divider is placed before it.
                if (paginated) addCell(paginationLoaderProvider(sectionId))
                if (sectionType !in sectionsWithoutHeaders) addCell(footerCellProvider(sectionId))

                // Move on to the next section index unless disabled.
                if (incrementIndex) sectionIndex++
            }
        }

        /**
         * Appends one cell. With checkDuplicates on, every existing cell is scanned on each call.
         * A cell whose id is already present is reported to ErrorReporter and dropped rather than
         * thrown, so building continues.
         */
        fun addCell(cell: RowItem) {
            if (checkDuplicates && (this.cells.isNotEmpty())) {
                if (this.cells.any { it.id == cell.id }) {
                    ErrorReporter.unhandledProperly(exception = duplicateIdException(cell))
                    return
                }
            }
            this.cells.add(cell)
        }

        /**
         * Inserts after the same duplicate check. Valid positions run from 0 to size inclusive:
         * with 3 cells, index 3 appends, while index 4 or -1 is reported and the cell is dropped.
         */
        fun addCellAt(cell: RowItem, index: Int) {
            if (checkDuplicates && (this.cells.isNotEmpty())) {
                if (this.cells.any { it.id == cell.id }) {
                    ErrorReporter.unhandledProperly(exception = duplicateIdException(cell))
                    return
                }
            }
            if (index > this.cells.size || index < 0) {
                ErrorReporter.unhandledProperly(
                    exception = insertIndexException(
                        cell,
                        index,
                        this.cells.size
                    )
                )
                return
            }
            this.cells.add(index, cell)
        }

        /**
         * Appends the whole list without the per-cell duplicate check. buildSection uses it for a
         * child's cells, which are already built.
         */
        protected fun addAllCells(cellList: List<RowItem>) {
            cells.addAll(cellList)
        }

    }

    /**
     * Supplies the concrete Section. buildCells, buildCell and buildSection all create sections
     * only through this.
     */
    protected abstract fun newSection(baseId: Int, sectionIndex: Int): Section

    /**
     * Root entry point: a section with baseId -1 and index 0, returning the cells collected by the
     * block.
     */
    fun buildCells(builder: Section.() -> Unit): List<RowItem> = newSection(-1, 0)
        .apply(builder)
        .cells

    /**
     * Runs the block on a fresh root section and returns only the block's result; any cells the
     * block adds to that section are discarded.
     */
    fun buildCell(builder: Section.() -> RowItem?): RowItem? = builder(newSection(-1, 0))

    /**
     * Default for buildSection's dividerType, computed from the sectionType passed in the same
     * call. null switches dividers off, which happens only for RAW; unlisted types get DEFAULT.
     */
    private fun resolveDividerType(type: SectionType) = when (type) {
        SectionType.RAW -> null
        SectionType.CARD,
        SectionType.CARD_FLOATING -> DividerType.CARD_SPACER

        SectionType.DOCUMENT_RULE -> DividerType.CELL_DIVIDER
        else -> DividerType.DEFAULT
    }

    // The stack trace points at the builder method the cell was added through.
    private fun duplicateIdException(cell: RowItem) = IllegalStateException(
        "Duplicate cell id ${cell.id} for payload " +
            "${cell.payload?.let { "${it.javaClass.simpleName}(id=${(it as? Identifiable)?.id})" }}"
    ).apply {
        stackTrace = arrayOf(
            StackTraceElement(
                this@CellListBuilder.javaClass.name,
                "addCell",
                this@CellListBuilder.javaClass.simpleName + ".kt",
                0
            )
        )
    }

    private fun insertIndexException(cell: RowItem, index: Int, size: Int) = IllegalStateException(
        "Cell " +
            "id ${cell.id} for payload " +
            "${cell.payload?.let { "${it.javaClass.simpleName}(id=${(it as? Identifiable)?.id})" }} " +
            "inserted at incorrect index $index and content size is $size"
    ).apply {
        // Same single synthetic frame as for duplicates, but naming addCellAtPosition.
        stackTrace = arrayOf(
            StackTraceElement(
                this@CellListBuilder.javaClass.name,
                "addCellAtPosition",
                this@CellListBuilder.javaClass.simpleName + ".kt",
                0
            )
        )
    }

    companion object {
        /**
         * Only RAW sections skip headers and footers.
         */
        private val sectionsWithoutHeaders = setOf(SectionType.RAW)
    }
}
