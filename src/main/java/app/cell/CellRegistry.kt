/*
 * Pairs each cell model class with a new composer instance that draws that class. Every function
 * builds a fresh composer on each call, so repeated calls never share one. Composers built with a
 * RowEventDispatcher forward the (cell, event) pairs their views emit to it. The key class must be
 * the one its composer casts to: TitleCellComposer and CtaWithSecondaryCtaCellComposer cast their
 * Any input to TitleCell and CtaWithSecondaryCtaCell, so a different key would throw at draw time.
 */
package app.cell

import app.ui.composer.CellComposer

import app.ui.joboffer.JobOfferListHeaderCell
import row.ContentStateAnimationCell
import app.ui.row.CtaCell
import app.ui.row.CurrencyHeaderCell
import row.CtaWithSecondaryCtaCell
import app.ui.row.DotIndicatorPagerCell
import app.ui.row.DsBlocCell
import app.ui.row.IconItem
import app.ui.row.LoaderCell
import app.ui.row.LoaderPaginationCell
import app.ui.row.MapItem
import app.ui.row.PageIllustrationCell
import row.PickerMultiCell
import app.ui.row.RowItem
import row.SegmentedControlItem
import app.ui.row.StickyCtaCell
import app.ui.row.TitleCell
import app.ui.row.WelcomeCell
import row.ContentStateCell
import com.soldania.uikit.model.cell.CoinInfoCell
import kotlin.reflect.KClass
import obdera.TitleBigStemCell

/**
 * Stateless holder: every function only reads its argument, so calls can come in any order and any
 * number of times.
 */
object CellRegistry {

    /**
     * The key is DsBlocCell, not TitleCell; TitleCell is keyed by sliderCell below.
     */
    fun titleCell(
        eventListener: RowItem.RowEventDispatcher
    ): Pair<KClass<*>, CellComposer<*>> =
        DsBlocCell::class to BlocInfoCellComposer(eventListener)

    /**
     * Functions without a dispatcher parameter build composers that take no listener, so their
     * cells raise no events through this registry.
     */
    fun coinInfoCell(
    ): Pair<KClass<*>, CellComposer<*>> =
        CoinInfoCell::class to CoinInfoCellComposer()

    fun summaryCell(
    ): Pair<KClass<*>, CellComposer<*>> =
        ContentStateAnimationCell::class to ContentStateAnimationCellComposer()

    /**
     * The returned pair keeps the given dispatcher inside the composer, so events from these cells
     * reach whichever dispatcher was passed at registration time.
     */
    fun ctaCell(
        eventListener: RowItem.RowEventDispatcher
    ): Pair<KClass<*>, CellComposer<*>> =
        ContentStateCell::class to ContentStateCellComposer(eventListener)

    fun linkCell(
        eventListener: RowItem.RowEventDispatcher
    ): Pair<KClass<*>, CellComposer<*>> =
        CtaCell::class to CtaCellComposer(eventListener)

    fun ctaWithSecondaryCell(
        eventListener: RowItem.RowEventDispatcher
    ): Pair<KClass<*>, CellComposer<*>> =
        CtaWithSecondaryCtaCell::class to CtaWithSecondaryCtaCellComposer(eventListener)

    fun tagCell(
        eventListener: RowItem.RowEventDispatcher
    ): Pair<KClass<*>, CellComposer<*>> =
        CurrencyHeaderCell::class to CurrencyHeaderCellComposer(eventListener)

    fun placeholderCell(
    ): Pair<KClass<*>, CellComposer<*>> =
        DotIndicatorPagerCell::class to DotIndicatorPagerCellComposer()

    fun mapCell(
        eventListener: RowItem.RowEventDispatcher
    ): Pair<KClass<*>, CellComposer<*>> =
        JobOfferListHeaderCell::class to JobOfferListHeaderCellComposer(eventListener)

    fun imageCell(
    ): Pair<KClass<*>, CellComposer<*>> =
        LoaderCell::class to LoaderCellComposer()


    fun bannerCell(
    ): Pair<KClass<*>, CellComposer<*>> =
        LoaderPaginationCell::class to LoaderPaginationCellComposer()


    /**
     * Keys MapItem, the model that mapCellWithOverlay reads its image, expandability and
     * accessibility info from.
     */
    fun listCell(
        eventListener: RowItem.RowEventDispatcher
    ): Pair<KClass<*>, CellComposer<*>> =
        MapItem::class to MapCellComposer(eventListener)

    fun chipCell(
        eventListener: RowItem.RowEventDispatcher
    ): Pair<KClass<*>, CellComposer<*>> =
        PageIllustrationCell::class to PageIllustrationCellComposer(eventListener)

    fun buttonCell(
        eventListener: RowItem.RowEventDispatcher
    ): Pair<KClass<*>, CellComposer<*>> =
        PickerMultiCell::class to PickerMultiCellComposer(eventListener)

    fun inputCell(
        eventListener: RowItem.RowEventDispatcher
    ): Pair<KClass<*>, CellComposer<*>> =
        SegmentedControlItem::class to SegmentedControlCellComposer(eventListener)


    /**
     * The key is the Cell class from app.ui.row, fully qualified in code, while the composer is
     * StepperCellComposer.
     */
    fun progressCell(
    ): Pair<KClass<*>, CellComposer<*>> =
        app.ui.row.Cell::class to StepperCellComposer()

    fun toggleCell(
        eventListener: RowItem.RowEventDispatcher
    ): Pair<KClass<*>, CellComposer<*>> =
        StickyCtaCell::class to StickyCtaCellComposer(eventListener)

    /**
     * IconItem is paired with SuccessIndicatorCellComposer, which is built without any listener.
     */
    fun dividerCell(
    ): Pair<KClass<*>, CellComposer<*>> =
        IconItem::class to SuccessIndicatorCellComposer()

    fun carouselCell(
        eventListener: RowItem.RowEventDispatcher
    ): Pair<KClass<*>, CellComposer<*>> =
        TitleBigStemCell::class to TitleBigStemCellComposer(eventListener)

    fun sliderCell(
        eventListener: RowItem.RowEventDispatcher
    ): Pair<KClass<*>, CellComposer<*>> =
        TitleCell::class to TitleCellComposer(eventListener)

    fun badgeCell(
        eventListener: RowItem.RowEventDispatcher
    ): Pair<KClass<*>, CellComposer<*>> =
        WelcomeCell::class to WelcomePageCellComposer(eventListener)

}
