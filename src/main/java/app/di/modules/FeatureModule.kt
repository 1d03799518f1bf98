/*
 * Maps five feature cell classes to IdMappedBinders built from feature value types. Each function
 * picks a dispatcher-wired or dispatcher-free binder depending on whether the Optional listener
 * holds a value. Four functions hand the value type's view holder factory straight to the binder.
 * The recurring one reuses CellModelValueType, the same type as the primary one, but wraps its
 * factory in a ThemedViewHolder.Factory with a fixed default style and view id. It is keyed by
 * ThemedCellModel instead of CellModel, so the two pairs name different cell classes.
 */
package app.di.modules

import app.binder.IdMappedBinder
import app.bellanix.ThemedViewHolder
import app.ui.row.RowItem
import app.valuetypes.ValueType
import featurecell.CellModel
import featurecell.CheckboxCell
import featurecell.RadioCell
import featurecell.RowCell
import featurevaluetypes.CellModelValueType
import featurevaluetypes.CheckboxValueType
import featurevaluetypes.RadioValueType
import featurevaluetypes.RowValueType
import res.R
import themedcell.ThemedCellModel
import java.util.Optional
import kotlin.reflect.KClass

object FeatureModule {
    fun bindPrimaryFeature(
        eventListener: Optional<RowItem.RowEventDispatcher>,
    ): Pair<KClass<CellModel>, IdMappedBinder<*, *>> {
        // Held as ValueType so the factory call goes through the interface, the same pattern used
        // by every function in this object.
        val container: ValueType = CellModelValueType
        // get() is reached only after isPresent returns true, so an empty Optional never throws
        // here.
        return if (eventListener.isPresent) {
            CellModel::class to
                IdMappedBinder(
                    delegate = container.viewHolderFactory(),
                    dispatcher = eventListener.get(),
                )
        } else {
            // Empty Optional: the binder is created from the factory alone, with no dispatcher
            // argument.
            CellModel::class to
                IdMappedBinder(delegate = container.viewHolderFactory())
        }
    }

    fun bindSecondaryFeature(
        eventListener: Optional<RowItem.RowEventDispatcher>,
    ): Pair<KClass<CheckboxCell>, IdMappedBinder<*, *>> {
        val container: ValueType = CheckboxValueType
        return if (eventListener.isPresent) {
            CheckboxCell::class to
                IdMappedBinder(
                    delegate = container.viewHolderFactory(),
                    dispatcher = eventListener.get(),
                )
        } else {
            CheckboxCell::class to
                IdMappedBinder(delegate = container.viewHolderFactory())
        }
    }

    fun bindTertiaryFeature(
        eventListener: Optional<RowItem.RowEventDispatcher>,
    ): Pair<KClass<RadioCell>, IdMappedBinder<*, *>> {
        val container: ValueType = RadioValueType
        return if (eventListener.isPresent) {
            RadioCell::class to
                IdMappedBinder(
                    delegate = container.viewHolderFactory(),
                    dispatcher = eventListener.get(),
                )
        } else {
            RadioCell::class to
                IdMappedBinder(delegate = container.viewHolderFactory())
        }
    }

    /**
     * RowCell is keyed to RowValueType's factory, following the same present/absent branch as the
     * other feature bindings.
     */
    fun bindQuaternaryFeature(
        eventListener: Optional<RowItem.RowEventDispatcher>,
    ): Pair<KClass<RowCell>, IdMappedBinder<*, *>> {
        val container: ValueType = RowValueType
        return if (eventListener.isPresent) {
            RowCell::class to
                IdMappedBinder(
                    delegate = container.viewHolderFactory(),
                    dispatcher = eventListener.get(),
                )
        } else {
            RowCell::class to
                IdMappedBinder(delegate = container.viewHolderFactory())
        }
    }

    fun bindRecurringFeature(
        eventListener: Optional<RowItem.RowEventDispatcher>,
    ): Pair<KClass<ThemedCellModel>, IdMappedBinder<*, *>> {
        // Same value type as bindPrimaryFeature; only the ThemedViewHolder wrapping and the
        // ThemedCellModel key tell the two bindings apart.
        val container: ValueType = CellModelValueType
        return if (eventListener.isPresent) {
            // The wrapping factory receives the plain factory plus default style and view ids;
            // both branches pass identical ids, so the dispatcher is the only difference between
            // them.
            ThemedCellModel::class to
                IdMappedBinder(
                    delegate = ThemedViewHolder.Factory(
                        delegate = container.viewHolderFactory(),
                        defaultStyleId = R.style.feature_style_id,
                        defaultViewId = R.id.feature_view_id,
                    ),
                    dispatcher = eventListener.get(),
                )
        } else {
            // No listener: the same themed factory is built, and the binder gets no dispatcher.
            ThemedCellModel::class to
                IdMappedBinder(
                    delegate = ThemedViewHolder.Factory(
                        delegate = container.viewHolderFactory(),
                        defaultStyleId = R.style.feature_style_id,
                        defaultViewId = R.id.feature_view_id,
                    ),
                )
        }
    }
}
