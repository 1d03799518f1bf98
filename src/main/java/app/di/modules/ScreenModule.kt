/*
 * Supplies the class-to-binder pairs for row cell types, pairing each cell with the view holder
 * factory of one value type. Functions that take an Optional listener choose between a binder
 * wired to its dispatcher and one built without it. Functions with no parameter always build the
 * dispatcher-free form, so those cells never get a dispatcher from here. One entry returns a
 * DsBlocBinder instead of an IdMappedBinder and passes the listener through unwrap(). The two
 * title-based entries share TitleValueType but differ in key class and in a ThemedViewHolder
 * wrapper.
 */
package app.di.modules

import app.binder.IdMappedBinder
import app.bellanix.ThemedViewHolder
import app.ui.row.ActionCell
import app.ui.row.BannerCell
import app.ui.row.CheckableCell
import app.ui.row.ChipCell
import app.ui.row.CtaCell
import app.ui.row.DetailHint
import app.ui.row.DsBlocCell
import app.ui.row.IconItem
import app.ui.row.ImageCell
import app.ui.row.LoaderCell
import app.ui.row.LoaderPaginationCell
import app.ui.row.PageIllustrationCell
import app.ui.row.PdfPageItem
import app.ui.row.ProgressCell
import app.ui.row.RowItem
import app.ui.row.SliderItem
import app.ui.row.SwitchCell
import app.ui.row.TabsItem
import app.ui.row.TextCell
import app.ui.row.TitleCell
import app.valuetypes.ActionValueType
import app.valuetypes.BannerValueType
import app.valuetypes.CheckableValueType
import app.valuetypes.ChipValueType
import app.valuetypes.CtaValueType
import app.valuetypes.DetailHintValueType
import app.valuetypes.DsBlocBinder
import app.valuetypes.IconValueType
import app.valuetypes.ImageValueType
import app.valuetypes.LoaderPaginationValueType
import app.valuetypes.LoaderValueType
import app.valuetypes.PageIllustrationValueType
import app.valuetypes.PdfPageValueType
import app.valuetypes.ProgressValueType
import app.valuetypes.SliderValueType
import app.valuetypes.SwitchValueType
import app.valuetypes.TabsValueType
import app.valuetypes.TextValueType
import app.valuetypes.TitleValueType
import app.valuetypes.ValueType
import optional.unwrap
import res.R
import obdera.TitleBigStemCell
import java.util.Optional
import kotlin.reflect.KClass

/**
 * Holds no fields: each call constructs a new binder and pair, and nothing is cached, so calling a
 * function twice yields two distinct binder instances.
 */
object ScreenModule {
    /**
     * Key class is CheckableCell and the factory comes from CheckableValueType; the Optional
     * decides whether the dispatcher is attached.
     */
    fun bindHomeScreen(
        eventListener: Optional<RowItem.RowEventDispatcher>,
    ): Pair<KClass<CheckableCell>, IdMappedBinder<*, *>> {
        val container: ValueType = CheckableValueType
        // get() is only reached after isPresent, so an empty Optional never throws here.
        return if (eventListener.isPresent) {
            CheckableCell::class to
                IdMappedBinder(
                    delegate = container.viewHolderFactory(),
                    dispatcher = eventListener.get(),
                )
        } else {
            // Empty listener: the binder is built from the factory with no dispatcher argument.
            CheckableCell::class to
                IdMappedBinder(delegate = container.viewHolderFactory())
        }
    }

    /**
     * Unlike its neighbours, this returns a DsBlocBinder typed exactly, not an IdMappedBinder. It
     * also hands over eventListener.unwrap() instead of branching on isPresent, so what an empty
     * Optional turns into is decided inside that helper, not here.
     */
    fun bindProfileBridge(
        eventListener: Optional<RowItem.RowEventDispatcher>,
    ): Pair<KClass<DsBlocCell>, DsBlocBinder> =
        DsBlocCell::class to
            DsBlocBinder(eventListener = eventListener.unwrap())

    /**
     * SwitchCell is keyed to SwitchValueType's factory, with the usual present/absent dispatcher
     * branch.
     */
    fun bindOrdersScreen(
        eventListener: Optional<RowItem.RowEventDispatcher>,
    ): Pair<KClass<SwitchCell>, IdMappedBinder<*, *>> {
        val container: ValueType = SwitchValueType
        return if (eventListener.isPresent) {
            SwitchCell::class to
                IdMappedBinder(
                    delegate = container.viewHolderFactory(),
                    dispatcher = eventListener.get(),
                )
        } else {
            SwitchCell::class to
                IdMappedBinder(delegate = container.viewHolderFactory())
        }
    }

    /**
     * ChipCell uses ChipValueType's factory, with the same two-branch shape as the other
     * listener-taking bindings.
     */
    fun bindPaymentsScreen(
        eventListener: Optional<RowItem.RowEventDispatcher>,
    ): Pair<KClass<ChipCell>, IdMappedBinder<*, *>> {
        val container: ValueType = ChipValueType
        return if (eventListener.isPresent) {
            ChipCell::class to
                IdMappedBinder(
                    delegate = container.viewHolderFactory(),
                    dispatcher = eventListener.get(),
                )
        } else {
            ChipCell::class to
                IdMappedBinder(delegate = container.viewHolderFactory())
        }
    }

    /**
     * CtaCell uses CtaValueType's factory; the dispatcher is attached only for a present Optional.
     */
    fun bindSettingsScreen(
        eventListener: Optional<RowItem.RowEventDispatcher>,
    ): Pair<KClass<CtaCell>, IdMappedBinder<*, *>> {
        val container: ValueType = CtaValueType
        return if (eventListener.isPresent) {
            CtaCell::class to
                IdMappedBinder(
                    delegate = container.viewHolderFactory(),
                    dispatcher = eventListener.get(),
                )
        } else {
            CtaCell::class to
                IdMappedBinder(delegate = container.viewHolderFactory())
        }
    }

    /**
     * Takes no listener, so ActionCell's binder is always built without a dispatcher. Giving it
     * events requires adding a parameter and the isPresent branch used elsewhere.
     */
    fun bindSupportScreen(): Pair<KClass<ActionCell>, IdMappedBinder<*, *>> {
        val container: ValueType = ActionValueType
        return ActionCell::class to
            IdMappedBinder(delegate = container.viewHolderFactory())
    }

    /**
     * ProgressCell uses ProgressValueType's factory, with the dispatcher attached only when
     * present.
     */
    fun bindNotificationsScreen(
        eventListener: Optional<RowItem.RowEventDispatcher>,
    ): Pair<KClass<ProgressCell>, IdMappedBinder<*, *>> {
        val container: ValueType = ProgressValueType
        return if (eventListener.isPresent) {
            ProgressCell::class to
                IdMappedBinder(
                    delegate = container.viewHolderFactory(),
                    dispatcher = eventListener.get(),
                )
        } else {
            ProgressCell::class to
                IdMappedBinder(delegate = container.viewHolderFactory())
        }
    }

    /**
     * DetailHint is keyed to DetailHintValueType, with the same optional dispatcher handling.
     */
    fun bindAccountScreen(
        eventListener: Optional<RowItem.RowEventDispatcher>,
    ): Pair<KClass<DetailHint>, IdMappedBinder<*, *>> {
        val container: ValueType = DetailHintValueType
        return if (eventListener.isPresent) {
            DetailHint::class to
                IdMappedBinder(
                    delegate = container.viewHolderFactory(),
                    dispatcher = eventListener.get(),
                )
        } else {
            DetailHint::class to
                IdMappedBinder(delegate = container.viewHolderFactory())
        }
    }

    /**
     * TextCell is keyed to TextValueType, with the same optional dispatcher handling.
     */
    fun bindWalletScreen(
        eventListener: Optional<RowItem.RowEventDispatcher>,
    ): Pair<KClass<TextCell>, IdMappedBinder<*, *>> {
        val container: ValueType = TextValueType
        return if (eventListener.isPresent) {
            TextCell::class to
                IdMappedBinder(
                    delegate = container.viewHolderFactory(),
                    dispatcher = eventListener.get(),
                )
        } else {
            TextCell::class to
                IdMappedBinder(delegate = container.viewHolderFactory())
        }
    }

    /**
     * The LoaderCell binder never gets a dispatcher because this function has no listener
     * parameter.
     */
    fun bindLegalScreen(): Pair<KClass<LoaderCell>, IdMappedBinder<*, *>> {
        val container: ValueType = LoaderValueType
        return LoaderCell::class to
            IdMappedBinder(delegate = container.viewHolderFactory())
    }

    /**
     * LoaderPaginationCell likewise has no listener parameter and always gets a dispatcher-free
     * binder.
     */
    fun bindAboutScreen(): Pair<KClass<LoaderPaginationCell>, IdMappedBinder<*, *>> {
        val container: ValueType = LoaderPaginationValueType
        return LoaderPaginationCell::class to
            IdMappedBinder(delegate = container.viewHolderFactory())
    }

    /**
     * ImageCell uses ImageValueType's factory and the optional dispatcher.
     */
    fun bindHelpScreen(
        eventListener: Optional<RowItem.RowEventDispatcher>,
    ): Pair<KClass<ImageCell>, IdMappedBinder<*, *>> {
        val container: ValueType = ImageValueType
        return if (eventListener.isPresent) {
            ImageCell::class to
                IdMappedBinder(
                    delegate = container.viewHolderFactory(),
                    dispatcher = eventListener.get(),
                )
        } else {
            ImageCell::class to
                IdMappedBinder(delegate = container.viewHolderFactory())
        }
    }

    /**
     * PageIllustrationCell is always bound without any dispatcher.
     */
    fun bindFeedbackScreen(): Pair<KClass<PageIllustrationCell>, IdMappedBinder<*, *>> {
        val container: ValueType = PageIllustrationValueType
        return PageIllustrationCell::class to
            IdMappedBinder(delegate = container.viewHolderFactory())
    }

    /**
     * PdfPageItem uses PdfPageValueType's factory, with the dispatcher attached only for a present
     * Optional.
     */
    fun bindRewardsScreen(
        eventListener: Optional<RowItem.RowEventDispatcher>,
    ): Pair<KClass<PdfPageItem>, IdMappedBinder<*, *>> {
        val container: ValueType = PdfPageValueType
        return if (eventListener.isPresent) {
            PdfPageItem::class to
                IdMappedBinder(
                    delegate = container.viewHolderFactory(),
                    dispatcher = eventListener.get(),
                )
        } else {
            PdfPageItem::class to
                IdMappedBinder(delegate = container.viewHolderFactory())
        }
    }

    /**
     * BannerCell uses BannerValueType; this key is a different class from the CardBannerCell key
     * produced in the card module.
     */
    fun bindInviteScreen(
        eventListener: Optional<RowItem.RowEventDispatcher>,
    ): Pair<KClass<BannerCell>, IdMappedBinder<*, *>> {
        val container: ValueType = BannerValueType
        return if (eventListener.isPresent) {
            BannerCell::class to
                IdMappedBinder(
                    delegate = container.viewHolderFactory(),
                    dispatcher = eventListener.get(),
                )
        } else {
            BannerCell::class to
                IdMappedBinder(delegate = container.viewHolderFactory())
        }
    }

    /**
     * SliderItem uses SliderValueType's factory, with the same present/absent branch.
     */
    fun bindPromoScreen(
        eventListener: Optional<RowItem.RowEventDispatcher>,
    ): Pair<KClass<SliderItem>, IdMappedBinder<*, *>> {
        val container: ValueType = SliderValueType
        return if (eventListener.isPresent) {
            SliderItem::class to
                IdMappedBinder(
                    delegate = container.viewHolderFactory(),
                    dispatcher = eventListener.get(),
                )
        } else {
            SliderItem::class to
                IdMappedBinder(delegate = container.viewHolderFactory())
        }
    }

    /**
     * The IconItem binder has no dispatcher, since this function takes no listener.
     */
    fun bindTermsScreen(): Pair<KClass<IconItem>, IdMappedBinder<*, *>> {
        val container: ValueType = IconValueType
        return IconItem::class to
            IdMappedBinder(delegate = container.viewHolderFactory())
    }

    /**
     * TabsItem uses TabsValueType's factory, with the dispatcher attached only when present.
     */
    fun bindHistoryScreen(
        eventListener: Optional<RowItem.RowEventDispatcher>,
    ): Pair<KClass<TabsItem>, IdMappedBinder<*, *>> {
        val container: ValueType = TabsValueType
        return if (eventListener.isPresent) {
            TabsItem::class to
                IdMappedBinder(
                    delegate = container.viewHolderFactory(),
                    dispatcher = eventListener.get(),
                )
        } else {
            TabsItem::class to
                IdMappedBinder(delegate = container.viewHolderFactory())
        }
    }

    /**
     * Wraps TitleValueType's factory in ThemedViewHolder.Factory with the catalog item style and
     * image view ids, keyed by TitleBigStemCell. There is no listener parameter, so no dispatcher
     * is ever attached.
     */
    fun bindCatalogScreen(): Pair<KClass<TitleBigStemCell>, IdMappedBinder<*, *>> {
        val container: ValueType = TitleValueType

        return TitleBigStemCell::class to
            IdMappedBinder(
                delegate = ThemedViewHolder.Factory(
                    delegate = container.viewHolderFactory(),
                    defaultStyleId = R.style.sub_key_catalog_item_style_id,
                    defaultViewId = R.id.image_view_id,
                )
            )
    }

    /**
     * Shares TitleValueType with bindCatalogScreen but binds the plain TitleCell class without
     * theming; the key classes differ, so the two pairs never name the same cell type.
     */
    fun bindCatalogDetailScreen(
        eventListener: Optional<RowItem.RowEventDispatcher>,
    ): Pair<KClass<TitleCell>, IdMappedBinder<*, *>> {
        val container: ValueType = TitleValueType

        return if (eventListener.isPresent) {
            TitleCell::class to
                IdMappedBinder(
                    delegate = container.viewHolderFactory(),
                    dispatcher = eventListener.get(),
                )
        } else {
            TitleCell::class to
                IdMappedBinder(delegate = container.viewHolderFactory())
        }
    }
}
