package app.pointer

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

object TypeArguments {
    /** The [index]-th actual type argument of [type]. */
    fun typeArgument(type: ParameterizedType, index: Int): Type = type.actualTypeArguments[index]
}
