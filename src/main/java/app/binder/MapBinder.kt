/*
 * Dispatches to child binders by item class. At construction it injects itself as the delegate
 * into children that are ComponentInjectors, so wrapper binders resolve their inner items through
 * this same map. An item is looked up by its exact KClass, then in the indirectBinders cache, then
 * by searching its direct interfaces and the assignable registered types; any result from that
 * search is cached. createViewHolder picks a child by view type instead of by item.
 */
package app.binder

import timber.log.Timber
import ui.viewholder.BaseViewHolder
import android.content.Context
import android.view.ViewGroup
import java.util.HashMap
import kotlin.reflect.KClass

class MapBinder constructor(binderMap: Map<KClass<*>, Binder>) : Binder() {
    private val binders = binderMap

    /**
     * Duplicate keys collapse, and the last pair for a class wins.
     */
    constructor(set: Set<Pair<KClass<*>, Binder>>) : this(set.toMap().toMap())
    
    private fun Map<KClass<*>, Binder>.toClassKeyedMap(): Map<Class<*>, Binder> {
        val map = this
        return map.entries.associate { it.key.java to it.value }
    }

    /**
     * binders is assigned above this block, so the children are injected before any lookup.
     */
    init {
        binders.values.forEach { binder ->
            (binder as? ComponentInjector)
                ?.injectComponent(this)
        }
    }

    /**
     * The map is converted to Java Class keys on first use, without synchronization, for matching
     * interfaces.
     */
    private val binderMap by lazy(LazyThreadSafetyMode.NONE) {
        binders.toClassKeyedMap()
    }
    /**
     * This is computed once here, from the children's values at construction.
     */
    override val hasStableIds: Boolean = binders.values.all { binder -> binder.hasStableIds }

    private fun Map<*, Binder>.findByViewType(viewType: Int): Binder? {
        return values.find { binder: Binder ->
            binder.hasViewType(viewType)
        }
    }

    private fun Map<*, Binder>.findBinder(viewType: Int): Binder? {
        return findByViewType(viewType)
            ?: indirectBinders.findByViewType(viewType)
    }


    // looks for a binder registered for one of the item's interfaces or supertypes and caches it
    private fun findIndirectBinder(item: Any): Binder? {
        val type = item.javaClass
        // Only interfaces declared directly on the runtime class are checked here; others are
        // caught by the assignability fallback below.
        val interfaces = type.interfaces

        val interfaceBinder =
            interfaces
                .asSequence()
                .mapNotNull {
                    findBinderPair(it)
                }
                .firstOrNull()
        val pair: Pair<Class<*>, Binder>? =
            interfaceBinder ?: binders.entries.firstOrNull() {
                it.key.java.isAssignableFrom(type)
            }
                ?.let {
                    it.key.java to it.value
                }

        val binder = pair?.let { (superType, binder) ->
            Timber.d(
                "Found indirect binder for type %s (registered for %s)",
                type.simpleName,
                superType.simpleName
            )
            // The binder is cached under the item's KClass, so the next lookup for that class hits
            // indirectBinders.findInMap.
            indirectBinders[item::class] = binder
            binder
        }

        return binder
    }


    private fun findBinderPair(mapBinder: MapBinder, it: Class<out Any>): Pair<Class<*>, Binder>? {
        return mapBinder.binderMap[it]
            ?.let { binder ->
                it to binder
            }
    }

    @JvmName("findBinderPairIn")
    private fun MapBinder.findBinderPair(it: Class<out Any>) =
        findBinderPair(this, it)

    /**
     * Exceptions are logged and turned into null, so bind silently does nothing while getViewType
     * and getItemKey throw "No binder found".
     */
    private fun findBinderForItem(item: Any) =
            try {
                binders.findInMap(item)
                    ?: indirectBinders.findInMap(item) ?: findIndirectBinder(item)
            } catch (e: Exception) {
                Timber.e(e)
                null
            }

    /**
     * This is an exact class match; subclasses of a registered class are not found here.
     */
    private fun Map<KClass<*>, Binder>.findInMap(item: Any) =
        this[item::class]

    private val indirectBinders = HashMap<KClass<*>, Binder>()

    private fun throwNoBinderForViewType(viewType: Int): Nothing =
        error("No binder found for viewType $viewType")

    private fun throwNoBinderForItem(item: Any): Nothing =
        error("No binder found for item ${item.javaClass.simpleName}")

    override fun bind(item: Any, position: Int, viewHolder: BaseViewHolder) {
        findBinderForItem(item)
            ?.bind(item, position, viewHolder)
            ?: Unit
    }

    override fun createViewHolder(
        parent: ViewGroup,
        context: Context,
        viewType: Int
    ): BaseViewHolder {
        // The first child whose viewTypes contains the type wins. Overlapping types, such as the
        // default 0, go to whichever child comes first.
        return (binders.findBinder(viewType) ?: throwNoBinderForViewType(viewType))
            .createViewHolder(parent, context, viewType)
    }

    /**
     * The children's types are concatenated, so duplicates can appear.
     */
    override val viewTypes: IntArray
        get() = binders.values
            .map {
                it.viewTypes.toList()
            }
            .flatten()
            .toIntArray()

    override fun getViewType(item: Any): Int {
        return findBinderForItem(item)?.getViewType(item) ?: throwNoBinderForItem(item)
    }

    override fun getItemKey(item: Any): String {
        return findBinderForItem(item)?.getItemKey(item) ?: throwNoBinderForItem(item)
    }
}
