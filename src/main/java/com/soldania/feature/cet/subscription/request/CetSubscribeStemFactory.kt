/*
 * Builds the cells of the subscription screen: a three-page pager, a dot indicator, a
 * call-to-action button and an underlined link row. newSection hands the base factory a
 * PageStemBuilder, whose methods each create a cell, register it with addCell and return it. The
 * resIds set here, viewPrice on the pager and viewCounter on the link row, are the ones the
 * fragment matches to send swipe and alternative-payment events. Labels are read from the host
 * context's string resources.
 */
package com.soldania.feature.cet.subscription.request

import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.UnderlineSpan
import app.cell3.StemCellFactory
import app.ids2.ViewIds
import app.ui.row.CtaCell
import app.ui.row.DotIndicatorPagerCell as DotIndicatorRowItem
import app.ui.row.IziPagerCell as PagerRowItem
import rowcell.CellModel
import com.soldania.core.data.model.ImageData
import com.soldania.feature.cet.subscription.CetSubscribeModelPageCell
import com.soldania.uikit.model.cell.stem.CtaStemCell
import com.soldania.uikit.model.cell.stem.DotIndicatorPagerStemCell
import com.soldania.uikit.model.cell.stem.IziPagerStemCell
import com.soldania.uikit.model.cell.stem.row.RowBasicStemCell
import pager.PagerLinkCell as PagerLinkCellWrapper
import strings.StringRes

internal class CetSubscribeStemFactory(dependencies: StemCellFactory.Dependencies, ) : StemCellFactory(
    dependencies
) {
    /**
     * Overriding this makes every section the base factory creates a PageStemBuilder, so callers
     * get the builder methods below.
     */
    protected override fun newSection(baseCellId: Int, indent: Int): PageStemBuilder =
        PageStemBuilder(baseCellId, indent)

    internal inner class PageStemBuilder(baseCellId: Int, indent: Int) : CellBuilder(baseCellId, true, indent) {
        private val context get() = hostContext
        private val accessibilityInfo get() = rowInfo

        // The three page builders differ only in their string resources; resId stays 0, so each
        // page's id comes from its title.
        private fun createIntroPageCell(illustrationData: ImageData?) = CetSubscribeModelPageCell.PagerCell(
            title = context.getString(StringRes.cetSubscribeFirstPageTitle),
            description = context.getString(StringRes.cetSubscribeFirstPageDescription),
            pageIllustration = illustrationData,
        )

        private fun createSecondPageCell(illustrationData: ImageData?) = CetSubscribeModelPageCell.PagerCell(
            title = context.getString(StringRes.cetSubscribeSecondPageTitle),
            description = context.getString(StringRes.cetSubscribeSecondPageDescription),
            pageIllustration = illustrationData,
        )

        private fun createThirdPageCell(illustrationData: ImageData?) = CetSubscribeModelPageCell.PagerCell(
            title = context.getString(StringRes.cetSubscribeThirdPageTitle),
            description = context.getString(StringRes.cetSubscribeThirdPageDescription),
            pageIllustration = illustrationData,
        )

        // isEnabled and isInProgress are passed through unchanged, so the caller decides when the
        // button is disabled or shows progress.
        fun createCtaStem(isEnabled: Boolean, isInProgress: Boolean): CtaCell =
            CtaStemCell(
                cta = context.getString(StringRes.cetSubscribeCta),
                isEnabled = isEnabled,
                isInProgress = isInProgress,
                accessibilityInfo = accessibilityInfo,
            )
                .also(::addCell)

        // There are always exactly three pages. getOrNull means a short list leaves the remaining
        // pages without an illustration, so with two images the third page gets null, and images
        // past index 2 are ignored.
        fun createPagerStem(illustrations: List<ImageData>): PagerRowItem =
            IziPagerStemCell(
                cellList = listOf(
                    createIntroPageCell(illustrations.getOrNull(0)),
                    createSecondPageCell(illustrations.getOrNull(1)),
                    createThirdPageCell(illustrations.getOrNull(2)),
                ),
                resId = ViewIds.viewPrice
            ).also(::addCell)

        // The values are passed as given, with no check that currentPosition falls below
        // totalItems.
        fun createDotIndicatorStem(totalItems: Int, currentPosition: Int): DotIndicatorRowItem =
            DotIndicatorPagerStemCell(
                totalIndicator = totalItems,
                selectedIndex = currentPosition,
            ).also(::addCell)

        // The label is underlined across its whole length, then wrapped in PagerLinkCellWrapper
        // before it is added.
        fun createUnderlinedRowStem(): CellModel =
            context.getString(StringRes.cetSubscribeAlternativeLink)
                .let { text ->
                    SpannedString(SpannableStringBuilder().apply {
                        append(text)
                        // The span runs from 0 to text.length, so a 12-character label is
                        // underlined over 0..12. Flags 0 is the default span mode, and the builder
                        // is then frozen into a SpannedString.
                        setSpan(UnderlineSpan(), 0, text.length, 0)
                    })
                }.let { spanned ->
                    RowBasicStemCell(
                        label = spanned,
                        isEnabled = true,
                        resId = ViewIds.viewCounter,
                        accessibilityInfo = accessibilityInfo,
                    )
                }.let(::PagerLinkCellWrapper)
                .also(::addCell)
    }
}
