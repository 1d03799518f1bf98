/*
 * Marker contract that extends the raw UseCase type and adds no members.
 */
package app.usecase2;

import app.core.rx.UseCase;

public interface SignedPayload extends UseCase {
}
