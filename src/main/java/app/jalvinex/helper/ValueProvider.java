/*
 * Supplies an untyped Object on demand through its single get method.
 */
package app.jalvinex.helper;

public interface ValueProvider {
	Object get();
}
