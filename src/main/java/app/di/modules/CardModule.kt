/*
 * Builds the class-to-binder pairs for three card cell types, each backed by its own card value
 * type's view holder factory. Every function has the same shape. It reads the factory through the
 * ValueType interface, then pairs the cell class with an IdMappedBinder. That binder carries the
 * dispatcher only when the Optional listener is present, so an empty Optional produces a binder
 * built without one rather than an error.
 */
package app.di.modules

import app.binder.IdMappedBinder
import app.ui.row.RowItem
import app.valuetypes.ValueType
import cardcell.ButtonCell
import cardcell.CardBannerCell
import cardvaluetypes.BannerCardValueType
import cardvaluetypes.ContractCardValueType
import cardvaluetypes.ItemCardValueType
import com.soldania.uikit.model.cell.card.ContractCardCell
import java.util.Optional
import kotlin.reflect.KClass

object CardModule {
    fun bindContractCard(
        eventListener: Optional<RowItem.RowEventDispatcher>,
    ): Pair<KClass<ContractCardCell>, IdMappedBinder<*, *>> {
        // Typed as the ValueType interface, so viewHolderFactory() is called through the interface
        // rather than on the concrete object.
        val container: ValueType = ContractCardValueType
        // isPresent is checked first because get() on an empty Optional throws
        // NoSuchElementException.
        return if (eventListener.isPresent) {
            ContractCardCell::class to
                IdMappedBinder(
                    delegate = container.viewHolderFactory(),
                    dispatcher = eventListener.get(),
                )
        } else {
            // Empty listener: uses the IdMappedBinder constructor form without a dispatcher
            // argument.
            ContractCardCell::class to
                IdMappedBinder(delegate = container.viewHolderFactory())
        }
    }

    fun bindItemCard(
        eventListener: Optional<RowItem.RowEventDispatcher>,
    ): Pair<KClass<ButtonCell>, IdMappedBinder<*, *>> {
        val container: ValueType = ItemCardValueType
        return if (eventListener.isPresent) {
            ButtonCell::class to
                IdMappedBinder(
                    delegate = container.viewHolderFactory(),
                    dispatcher = eventListener.get(),
                )
        } else {
            ButtonCell::class to
                IdMappedBinder(delegate = container.viewHolderFactory())
        }
    }

    fun bindBannerCard(
        eventListener: Optional<RowItem.RowEventDispatcher>,
    ): Pair<KClass<CardBannerCell>, IdMappedBinder<*, *>> {
        val container: ValueType = BannerCardValueType
        return if (eventListener.isPresent) {
            CardBannerCell::class to
                IdMappedBinder(
                    delegate = container.viewHolderFactory(),
                    dispatcher = eventListener.get(),
                )
        } else {
            CardBannerCell::class to
                IdMappedBinder(delegate = container.viewHolderFactory())
        }
    }
}
