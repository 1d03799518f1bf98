package scopeutils

import lookup.LookupScope
import scopelist.ScopeCollection

// Adds into the first collection when it is already a LinkedHashSet, otherwise copies it into a new one.
private fun <T> union(collection1: Collection<T>?, collection: Collection<T>): Collection<T> {
    // Returns the argument itself, not a copy. If it is a LinkedHashSet, a later union adds into
    // the caller's collection.
    if (collection1 == null) return collection
    // Mutates the caller's set in place. Insertion order is kept and duplicates are dropped.
    if (collection1 is LinkedHashSet<T>) {
        collection1.addAll(collection)
        return collection1
    } else {
        val _collection = LinkedHashSet(collection1)
        _collection.addAll(collection)
        return _collection
    }
}

fun <T> Collection<T>?.unionCollections(collection: Collection<T>): Collection<T>? =
    when {
        // An empty argument returns the receiver unchanged, which may still be null.
        collection.isEmpty() -> this
        else -> union(this, collection)
    }

// Keeps the non-null scopes other than the empty one.
fun filterScopes(scopes: Iterable<LookupScope?>): ScopeCollection<LookupScope> =
    ScopeCollection<LookupScope>().apply {
        // Empty is matched by identity, so an equal but distinct scope is kept.
        scopes.forEach { scope -> if (scope != null && scope !== LookupScope.Empty) add(scope) }
    }
