package declarations

import classes.DeclaredClass
import kotlin.reflect.jvm.internal.impl.descriptors.g_2

/**
 * Decides, per owning class, whether a function descriptor is kept.
 */
interface FunctionFilter {
    fun acceptsFunction(classDescriptor: DeclaredClass, functionDescriptor: g_2): Boolean

    /**
     * Keeps every function, whatever its class or annotations.
     */
    object AcceptAllFunctions : FunctionFilter {
        override fun acceptsFunction(classDescriptor: DeclaredClass, functionDescriptor: g_2): Boolean = true
    }

    object NonDeprecatedFunctions : FunctionFilter {
        // Rejects functions that carry the excluded annotation.
        override fun acceptsFunction(classDescriptor: DeclaredClass, functionDescriptor: g_2): Boolean =
            !functionDescriptor.annotations.m0(FilterAnnotations.excluded())
    }
}
