/*
 * Decides for a class and one of its functions whether that function is kept. One object keeps
 * every function, and the other filters on an annotation.
 */
package declarations

import classes.DeclaredClass
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor

interface FunctionFilter {
    /**
     * Returns true to keep the function; the class is passed in, but neither shown implementation
     * reads it.
     */
    fun acceptsFunction(classDescriptor: DeclaredClass, functionDescriptor: FunctionDescriptor): Boolean

    object AcceptAllFunctions : FunctionFilter {
        override fun acceptsFunction(classDescriptor: DeclaredClass, functionDescriptor: FunctionDescriptor): Boolean = true
    }

    object NonDeprecatedFunctions : FunctionFilter {
        // Rejects functions that carry the excluded annotation.
        override fun acceptsFunction(classDescriptor: DeclaredClass, functionDescriptor: FunctionDescriptor): Boolean =
            !functionDescriptor.annotations.hasAnnotation(FilterAnnotations.excluded())
    }
}
