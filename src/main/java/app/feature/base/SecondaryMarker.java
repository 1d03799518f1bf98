/*
 * Second member-less marker over UseCase, kept separate from BaseMarker for typing.
 */
package app.feature.base;

import app.core.rx.UseCase;

public interface SecondaryMarker extends UseCase {}
