package app.contract2;

import app.core.rx.UseCase;

/**
 * Empty extension of UseCase, used purely to tell implementations apart.
 */
public interface AppTaskHandler extends UseCase {
}
