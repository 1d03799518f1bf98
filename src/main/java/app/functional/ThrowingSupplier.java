/*
 * Untyped supplier whose body may throw FileNotFoundException; callers must catch or declare it.
 */
package app.functional;

import java.io.FileNotFoundException;

public interface ThrowingSupplier {
    Object get() throws FileNotFoundException;
}
