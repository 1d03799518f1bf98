/*
 * Another empty subtype of UseCase with no methods or fields of its own.
 */
package app.feature.scope;

import app.core.rx.UseCase;

public interface FeatureScopeSix extends UseCase {
}
