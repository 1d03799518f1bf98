/*
 * Describes a source of extra members for a DeclaredClass: its constructors, its nested classes,
 * the functions matching a LanguageTag name, and all contributed descriptors, each returned as an
 * untyped collection. The nested object provides a no-op implementation whose four queries always
 * return a new empty list.
 */
package declarations

import classes.DeclaredClass
import names.LanguageTag

interface ContributorsProvider {
    fun getConstructors(classDescriptor: DeclaredClass): Collection<*>
    fun getNestedClasses(classDescriptor: DeclaredClass): Collection<*>
    fun getContributedFunctions(name: LanguageTag, classDescriptor: DeclaredClass): Collection<*>
    fun getContributedDescriptors(classDescriptor: DeclaredClass): Collection<*>

    object EmptyContributorsProvider : ContributorsProvider {
        override fun getConstructors(classDescriptor: DeclaredClass): Collection<*> = emptyList<Any>()
        override fun getNestedClasses(classDescriptor: DeclaredClass): Collection<*> = emptyList<Any>()
        override fun getContributedFunctions(name: LanguageTag, classDescriptor: DeclaredClass): Collection<*> = emptyList<Any>()
        override fun getContributedDescriptors(classDescriptor: DeclaredClass): Collection<*> = emptyList<Any>()
    }
}
