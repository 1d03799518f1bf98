/*
 * Marker interface adding no members to UseCase; implementers inherit only its contract.
 */
package app.feature.base;

import app.core.rx.UseCase;

public interface BaseMarker extends UseCase {}
