/*
 * Declares nothing beyond UseCase; it serves only as a separate type.
 */
package app.marker;

import app.core.rx.UseCase;

public interface MarkerInterfaceD extends UseCase {
}
