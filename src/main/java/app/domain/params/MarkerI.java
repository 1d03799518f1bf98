/*
 * Marker interface that extends UseCase and declares no members of its own.
 */
package app.domain.params;

import app.core.rx.UseCase;

public interface MarkerI extends UseCase {}
