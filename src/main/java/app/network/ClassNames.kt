package app.network

import app.mock.EndpointPath
import kotlin.reflect.KClass

/**
 * The server's class name for a model: the [EndpointPath] it carries (for example "_User"),
 * else its simple class name.
 */
fun classNameOf(clazz: KClass<*>): String =
    clazz.java.getAnnotation(EndpointPath::class.java)?.value ?: clazz.java.simpleName
