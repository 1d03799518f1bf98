/*
 * Builds the rows of a payslip detail page through the StemCellFactory builder. build runs the
 * caller's block on a builder cast to the local CellBuilder, and newSection is overridden to
 * create that type, which the cast depends on. Each cell method creates one stem cell, adds it to
 * the current section with addCell and returns the same instance, so callers can keep a reference
 * while the builder keeps the ordered rows.
 */
package payslip

import app.cell3.StemCellFactory
import com.soldania.core.data.model.ImageData
import com.soldania.core.data.model.finance.payslip.detail.PayslipDocument
import com.soldania.core.data.model.finance.payslip.detail.PayslipPayDetail
import com.soldania.uikit.model.DividerType
import com.soldania.uikit.model.SectionType
import com.soldania.uikit.model.cell.stem.CtaStemCell
import com.soldania.uikit.model.cell.stem.CtaWithSecondaryCtaStemCell
import com.soldania.uikit.model.cell.stem.CurrencyHeaderStemCell
import com.soldania.uikit.model.cell.stem.TitleStemCell
import com.soldania.uikit.model.cell.stem.row.RowBasicStemCell
import app.res.drawables.DrawableResources
import res.ViewIds
import rowcell.CellModel as RowCell
import app.ui.row.AbstractRowItem
import app.ui.row.CurrencyHeaderCell as HeaderCell
import strings.StringRes

internal class PayslipDetailSections(dependencies: StemCellFactory.Dependencies) : StemCellFactory(dependencies) {

  override fun newSection(baseId: Int, sectionIndex: Int): CellBuilder = CellBuilder(baseId, sectionIndex)

  /** Builds the page's rows in one [CellBuilder]. */
  fun build(builder: CellBuilder.() -> Unit) = buildCells { (this as CellBuilder).builder() }

  /**
   * Inner so its cell methods can reach the outer factory's dependencies and placeholderImage.
   */
  inner class CellBuilder(sectionId: Int, position: Int) : StemCellFactory.CellBuilder(sectionId, true, position) {

    /**
     * Starts a raw section with the default divider; the title's accessibility data carries
     * sectionIndex as text, e.g. section 1 gives listHeader with ["1"] and label with "1".
     */
    public fun titleSection(
      title: String,
      sectionBuilder: Section.() -> Unit,
    ) {
      this.buildSection(
        titleCell = TitleStemCell(
          title = title,
          resId = ViewIds.payslipTitle,
          accessibilityInfo = rowInfo.copy(
            cell = rowInfo.listHeader to listOf(sectionIndex.toString()),
            titleComposed = rowInfo.label to sectionIndex.toString(),
          ),
        ),
        sectionType = SectionType.RAW,
        dividerType = DividerType.DEFAULT,
        sectionBuilder = sectionBuilder,
      )
    }

    /**
     * hasSecondaryCta picks the cell type. In the two-CTA branch hasDownload only sets the primary
     * CTA's visibility and isSecondaryCtaVisible is always true, since that branch runs only when
     * hasSecondaryCta is true; otherwise hasDownload sets isEnabled instead.
     */
    public fun ctaCell(hasSecondaryCta: Boolean, hasDownload: Boolean):
        AbstractRowItem {
      val ctaCell = if (hasSecondaryCta) {
            CtaWithSecondaryCtaStemCell(
                cta = textSource.getString(StringRes.payslipPrimaryCta),
                secondaryCta = textSource.getString(StringRes.payslipSecondaryCta),
                isCtaVisible = hasDownload,
                isSecondaryCtaVisible = hasSecondaryCta,
                resId = ViewIds.cta,
            )
          } else {
            CtaStemCell(
                cta = textSource.getString(StringRes.payslipPrimaryCta),
                isEnabled = hasDownload,
                resId = ViewIds.cta,
            )
          }
      this@CellBuilder.addCell(cell = ctaCell)
      return ctaCell
    }

    /**
     * amount goes through the outer dependencies' currencyFormatter, while the label and caption
     * come from string resources.
     */
    public fun currencyHeaderCell(amount: Float): HeaderCell {
      val currencyHeaderCell = CurrencyHeaderStemCell(
            label = textSource.getString(StringRes.payslipAmountTitle),
            netAmount = this@PayslipDetailSections.dependencies.currencyFormatter(amount),
            netChipText = textSource.getString(StringRes.payslipAmountCaption),
            resId = ViewIds.payslipAmountHeader,
            accessibilityInfo = rowInfo,
      )
      this@CellBuilder.addCell(cell = currencyHeaderCell)
      return currencyHeaderCell
    }

    /**
     * The accessibility cell gets the section index then the position, e.g. section 2, position 0
     * gives ["2", "0"]; status is the formatted amount, colour and caption come from the amount
     * itself, and detail is kept as payload.
     */
    public fun payDetailCell(position: Int, detail: PayslipPayDetail):
        RowCell {
      val payDetailCell = RowBasicStemCell(
            label = detail.title,
            status = this@PayslipDetailSections.dependencies.currencyFormatter(detail.amount.value),
            themeColor = detail.amount.resolveThemeColor(),
            caption = detail.amount.resolveCurrencyLabel(),
            accessibilityInfo = rowInfo.copy(
                cell = rowInfo.labelBasic to
                    listOf(sectionIndex.toString(), position.toString()),
            ),
            payload = detail,
      )
      this@CellBuilder.addCell(cell = payDetailCell)
      return payDetailCell
    }

    /**
     * Unlike payDetailCell, no status or caption is set; the action icon is the outer factory's
     * placeholderImage and the document is kept as payload.
     */
    public fun documentCell(position: Int, document: PayslipDocument): RowCell {
      val documentCell = RowBasicStemCell(
            label = document.title,
            pictoIcon = ImageData.fromResourceId(DrawableResources.documentIcon),
            actionIcon = this@PayslipDetailSections.placeholderImage,
            accessibilityInfo = rowInfo.copy(
                cell = rowInfo.labelBasic to
                    listOf(sectionIndex.toString(), position.toString()),
            ),
            payload = document,
      )
      this@CellBuilder.addCell(cell = documentCell)
      return documentCell
    }
  }
}
