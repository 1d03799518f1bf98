/*
 * Wraps the view holders of a delegate binder. The first item of each wrapped class gets a
 * generated view type, which is stored together with the delegate's own view type for that item.
 * createViewHolder builds a factory from the subclass's createFactory once per view type and
 * caches it, and the delegate creates the inner content under its own view type. The delegate must
 * be injected before getViewType or createViewHolder runs, or getDelegate throws.
 */
package app.binder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.ui.row.BinderItem
import ui.viewholder.BaseViewHolder
import kotlin.reflect.KClass

abstract class FactoryBinder : Binder(), ComponentInjector {
    override val hasStableIds: Boolean
        get() = true

    /**
     * Set through injectComponent, for example by MapBinder when it is constructed.
     */
    private var delegate: Binder? = null
    override fun injectComponent(delegate: Binder) {
        this.delegate = delegate
    }

    /**
     * This is empty until getViewType has run, so hasViewType only finds types that were generated
     * earlier.
     */
    override val viewTypes: IntArray
        get() = viewTypesByClass.values
            .toIntArray()

    override fun createViewHolder(
        parent: ViewGroup,
        context: Context,
        viewType: Int
    ): BaseViewHolder {
        // createFactory runs once per view type; later calls reuse the cached factory.
        return factories.getOrPut(viewType) {
            // the wrapped content is created by the delegate with its own view type
            createFactory(viewType) { wrappedParent, wrappedContext ->
                createFromDelegate(viewType, wrappedParent, wrappedContext)
            }
        }
            .createViewHolder(parent, context)
    }

    private fun createFromDelegate(
        viewType: Int, parent: ViewGroup,
        context: Context
    ) = getDelegate().createViewHolder(parent, context, viewTypesById[viewType] ?: 0)

    private val viewTypesByClass = HashMap<KClass<*>, Int>()
    private val factories = HashMap<Int, BaseViewHolder.ViewHolderFactory>()
    private val viewTypesById = HashMap<Int, Int>()

    open fun getDelegate(): Binder = delegate ?: error("delegate not set")

    abstract fun createFactory(
        viewType: Int,
        wrappedFactory: (ViewGroup, Context) -> BaseViewHolder
    ): BaseViewHolder.ViewHolderFactory

    /**
     * The item must be a BinderItem; any other item makes this cast throw ClassCastException.
     */
    override fun getViewType(item: Any): Int = getViewTypeFor(item as BinderItem)

    open fun getViewTypeFor(item: BinderItem) = getViewType(item, viewTypesByClass)

    private fun getViewType(
        item: BinderItem,
        viewTypesByClass: HashMap<KClass<*>, Int>
    ) = viewTypesByClass.getOrPut(item.wrapped::class) {
        val binder = getDelegate()
        val delegateViewType = binder.getViewType(item.wrapped)
        View.generateViewId()
            .also { viewTypesById[it] = delegateViewType }
    }

}
