package app.contract;

import app.core.rx.UseCase;

/**
 * Adds no members, so implementing it means implementing UseCase alone.
 */
public interface ExtendedBaseContract extends UseCase {

}
