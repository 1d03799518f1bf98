package payslip

import app.cell3.ObdeRaFactory
import com.soldania.core.data.model.ImageData
import com.soldania.core.data.model.finance.payslip.detail.PayslipDocument
import com.soldania.core.data.model.finance.payslip.detail.PayslipPayDetail
import com.soldania.uikit.model.DividerType
import com.soldania.uikit.model.SectionType
import com.soldania.uikit.model.cell.stem.CtaObdeRa
import com.soldania.uikit.model.cell.stem.CtaWithSecondaryCtaObdeRa
import com.soldania.uikit.model.cell.stem.CurrencyHeaderObdeRa
import com.soldania.uikit.model.cell.stem.TitleObdeRa
import com.soldania.uikit.model.cell.stem.row.RowBasicObdeRa
import app.res.drawables.DrawableResources
import res.ViewIds
import rowcells.RowCell
import app.ui.row.CtaCell
import ixsazo.HeaderCell
import strings.StringRes

internal class PayslipDetailSections(dependencies: ObdeRaFactory.Dependencies) : ObdeRaFactory(dependencies) {

  /**
   * Returning the inner CellBuilder gives section lambdas access to the payslip-specific helpers
   * below.
   */
  override fun createBuilder(sectionId: Int, position: Int): CellBuilder = CellBuilder(sectionId, position)

  inner class CellBuilder(sectionId: Int, position: Int) : ObdeRaFactory.Builder(sectionId, true, position) {

    public fun titleSection(
      title: String,
      sectionBuilder: ObdeRaFactory.Builder.() -> Unit,
    ) {
      // The section and heading descriptions are both paired with viewId1. The title sits in a RAW
      // section with the default divider.
      this.buildSection(
        cell = TitleObdeRa(
          title = title,
          tag = ViewIds.payslipTitle,
          accessibilityInfo = this@PayslipDetailSections.sharedInfo.copy(
            sectionDescription = this@PayslipDetailSections.sharedInfo.sectionDescriptionRes to viewId1.toString(),
            headingDescription = this@PayslipDetailSections.sharedInfo.headingDescriptionRes to viewId1.toString(),
          ),
        ),
        sectionType = SectionType.RAW,
        dividerType = DividerType.DEFAULT,
        sectionBuilder = sectionBuilder,
      )
    }

    public fun ctaCell(isBnplConsentRequested: Boolean, isPrimary: Boolean):
        CtaCell {
      // With consent requested, the CTA shows a secondary label next to the primary one. Otherwise
      // it is a single-label CTA with the same tag.
      val ctaCell = if (isBnplConsentRequested) {
            CtaWithSecondaryCtaObdeRa(
                primaryLabel = this@PayslipDetailSections.resourceProvider.getString(StringRes.payslipPrimaryCta),
                secondaryLabel = this@PayslipDetailSections.resourceProvider.getString(StringRes.payslipSecondaryCta),
                isLoading = isPrimary,
                isSecondaryLoading = isPrimary,
                tag = ViewIds.payslipCta,
            )
          } else {
            CtaObdeRa(
                label = this@PayslipDetailSections.resourceProvider.getString(StringRes.payslipPrimaryCta),
                isLoading = isPrimary,
                tag = ViewIds.payslipCta,
            )
          }
      // Each helper adds its cell to this builder before returning it. The caller therefore gets
      // the instance already placed in the section, and calling a helper twice adds two cells.
      this@CellBuilder.addCell(obdeRa = ctaCell)
      return ctaCell
    }

    public fun currencyHeaderCell(amount: Float): HeaderCell {
      val currencyHeaderCell = CurrencyHeaderObdeRa(
            title = this@PayslipDetailSections.resourceProvider.getString(StringRes.payslipAmountTitle),
            currencyValue = this@PayslipDetailSections.dependencies.amountFormatter(amount),
            caption = this@PayslipDetailSections.resourceProvider.getString(StringRes.payslipAmountCaption),
            tag = ViewIds.payslipAmountHeader,
            accessibilityInfo = this@PayslipDetailSections.sharedInfo,
      )
      // The amount text comes from dependencies.amountFormatter, so formatting and locale rules
      // live there, not here.
      this@CellBuilder.addCell(obdeRa = currencyHeaderCell)
      return currencyHeaderCell
    }

    public fun payDetailCell(position: Int, detail: PayslipPayDetail):
        RowCell {
      // The displayed value, text colour and unit all derive from detail.amount. A change to the
      // amount type alters the unit and may alter the colour.
      val payDetailCell = RowBasicObdeRa(
            title = detail.detailTitle,
            value = this@PayslipDetailSections.amountTextOf(detail.amount),
            showDivider = true,
            textColor = this@PayslipDetailSections.colorOf(detail.amount),
            unit = this@PayslipDetailSections.dependencies.currencyFormatter(detail.amount.type),
            accessibilityInfo = this@PayslipDetailSections.sharedInfo.copy(
                contentDescription = this@PayslipDetailSections.sharedInfo.contentDescriptionRes to
                    listOf(viewId1.toString(), position.toString()),
                valueDescription = this@PayslipDetailSections.sharedInfo.valueDescriptionRes,
            ),
            tag = detail,
      )
      this@CellBuilder.addCell(obdeRa = payDetailCell)
      return payDetailCell
    }

    public fun documentCell(position: Int, document: PayslipDocument): RowCell {
      // A document row has no value or divider. It shows the document icon on the left and
      // placeholderImage on the right.
      val documentCell = RowBasicObdeRa(
            title = document.title,
            image = ImageData.ofResourceId(resId = DrawableResources.documentIcon),
            trailingImage = this@PayslipDetailSections.placeholderImage,
            accessibilityInfo = this@PayslipDetailSections.sharedInfo.copy(
                contentDescription = this@PayslipDetailSections.sharedInfo.contentDescriptionRes to
                    listOf(viewId1.toString(), position.toString()),
            ),
            tag = document,
      )
      this@CellBuilder.addCell(obdeRa = documentCell)
      return documentCell
    }
  }
}
