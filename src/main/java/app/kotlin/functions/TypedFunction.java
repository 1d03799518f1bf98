/*
 * Marker interface extending Callable; it adds no methods of its own.
 */
package app.kotlin.functions;

import elements.Callable;

public interface TypedFunction extends Callable {}
