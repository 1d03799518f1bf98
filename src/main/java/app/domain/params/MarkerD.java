/*
 * Marker interface that extends UseCaseFunction and declares no members of its own.
 */
package app.domain.params;

import app.core.rx.UseCaseFunction;

public interface MarkerD extends UseCaseFunction {}
