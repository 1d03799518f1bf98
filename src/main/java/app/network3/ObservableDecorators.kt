/*
 * Lets any Observable be routed through a Transformer using fluent call syntax.
 */
package app.network3

import io.reactivex.rxjava3.core.Observable

fun <T : Any> Observable<T>.decorate(decorator: Transformer): Observable<T> {
    return decorator.decorate(this)
}
