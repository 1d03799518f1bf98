package app.cell

import app.ui.composer.CellComposer
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import dagger.multibindings.IntoSet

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
import app.ui.row.MapCell
import app.ui.row.PageIllustrationCell
import row.PickerMultiCell
import app.ui.row.RowItem
import app.ui.row.SegmentedControlCell
import app.ui.row.StickyCtaCell
import app.ui.row.TitleCell
import app.ui.row.WelcomeCell
import row.ContentStateCell
import com.soldania.uikit.model.cell.CoinInfoCell
import kotlin.reflect.KClass
import obdera.TitleBigObdeRa

/**
 * Builds (cell class, composer) pairs. Function names do not follow the paired class, so the
 * KClass before "to" is the key to match on. Each composer casts the item it renders to that
 * class, so the key and the composer must name the same type.
 */
@Module
@InstallIn(FragmentComponent::class)
object CellRegistry {

    /**
     * Every call constructs a new composer. Rebuilding the pairs on each render therefore discards
     * composer instances.
     */
    @Provides
    @IntoSet
    fun titleCell(
        eventListener: RowItem.RowEventDispatcher
    ): Pair<KClass<*>, CellComposer<*>> =
        DsBlocCell::class to BlocInfoCellComposer(eventListener)

    /**
     * Factories without a parameter build composers that are given no dispatcher.
     */
    @Provides
    @IntoSet
    fun coinInfoCell(
    ): Pair<KClass<*>, CellComposer<*>> =
        CoinInfoCell::class to CoinInfoCellComposer()

    @Provides
    @IntoSet
    fun summaryCell(
    ): Pair<KClass<*>, CellComposer<*>> =
        ContentStateAnimationCell::class to ContentStateAnimationCellComposer()

    /**
     * Composers that take eventListener forward row events to it. Pass the dispatcher that should
     * receive this screen's events.
     */
    @Provides
    @IntoSet
    fun ctaCell(
        eventListener: RowItem.RowEventDispatcher
    ): Pair<KClass<*>, CellComposer<*>> =
        ContentStateCell::class to ContentStateCellComposer(eventListener)

    @Provides
    @IntoSet
    fun linkCell(
        eventListener: RowItem.RowEventDispatcher
    ): Pair<KClass<*>, CellComposer<*>> =
        CtaCell::class to CtaCellComposer(eventListener)

    @Provides
    @IntoSet
    fun ctaWithSecondaryCell(
        eventListener: RowItem.RowEventDispatcher
    ): Pair<KClass<*>, CellComposer<*>> =
        CtaWithSecondaryCtaCell::class to CtaWithSecondaryCtaCellComposer(eventListener)

    @Provides
    @IntoSet
    fun tagCell(
        eventListener: RowItem.RowEventDispatcher
    ): Pair<KClass<*>, CellComposer<*>> =
        CurrencyHeaderCell::class to CurrencyHeaderCellComposer(eventListener)

    @Provides
    @IntoSet
    fun placeholderCell(
    ): Pair<KClass<*>, CellComposer<*>> =
        DotIndicatorPagerCell::class to DotIndicatorPagerCellComposer()

    @Provides
    @IntoSet
    fun mapCell(
        eventListener: RowItem.RowEventDispatcher
    ): Pair<KClass<*>, CellComposer<*>> =
        JobOfferListHeaderCell::class to JobOfferListHeaderCellComposer(eventListener)

    @Provides
    @IntoSet
    fun imageCell(
    ): Pair<KClass<*>, CellComposer<*>> =
        LoaderCell::class to LoaderCellComposer()


    @Provides
    @IntoSet
    fun bannerCell(
    ): Pair<KClass<*>, CellComposer<*>> =
        LoaderPaginationCell::class to LoaderPaginationCellComposer()


    @Provides
    @IntoSet
    fun listCell(
        eventListener: RowItem.RowEventDispatcher
    ): Pair<KClass<*>, CellComposer<*>> =
        MapCell::class to MapCellComposer(eventListener)

    @Provides
    @IntoSet
    fun chipCell(
        eventListener: RowItem.RowEventDispatcher
    ): Pair<KClass<*>, CellComposer<*>> =
        PageIllustrationCell::class to PageIllustrationCellComposer(eventListener)

    @Provides
    @IntoSet
    fun buttonCell(
        eventListener: RowItem.RowEventDispatcher
    ): Pair<KClass<*>, CellComposer<*>> =
        PickerMultiCell::class to PickerMultiCellComposer(eventListener)

    @Provides
    @IntoSet
    fun inputCell(
        eventListener: RowItem.RowEventDispatcher
    ): Pair<KClass<*>, CellComposer<*>> =
        SegmentedControlCell::class to SegmentedControlCellComposer(eventListener)


    /**
     * Keyed by the general app.ui.row.Cell type, which is written out in full here, rather than by
     * a specific row class.
     */
    @Provides
    @IntoSet
    fun progressCell(
    ): Pair<KClass<*>, CellComposer<*>> =
        app.ui.row.Cell::class to StepperCellComposer()

    @Provides
    @IntoSet
    fun toggleCell(
        eventListener: RowItem.RowEventDispatcher
    ): Pair<KClass<*>, CellComposer<*>> =
        StickyCtaCell::class to StickyCtaCellComposer(eventListener)

    @Provides
    @IntoSet
    fun dividerCell(
    ): Pair<KClass<*>, CellComposer<*>> =
        IconItem::class to SuccessIndicatorCellComposer()

    @Provides
    @IntoSet
    fun carouselCell(
        eventListener: RowItem.RowEventDispatcher
    ): Pair<KClass<*>, CellComposer<*>> =
        TitleBigObdeRa::class to TitleBigObdeRaComposer(eventListener)

    @Provides
    @IntoSet
    fun sliderCell(
        eventListener: RowItem.RowEventDispatcher
    ): Pair<KClass<*>, CellComposer<*>> =
        TitleCell::class to TitleCellComposer(eventListener)

    @Provides
    @IntoSet
    fun badgeCell(
        eventListener: RowItem.RowEventDispatcher
    ): Pair<KClass<*>, CellComposer<*>> =
        WelcomeCell::class to WelcomePageCellComposer(eventListener)

}
