/*
 * Narrows get so it throws no checked exceptions for callers that use Getter.
 */
package concurrent.queue;

import app.functional.ThrowingSupplier;

public interface Getter extends ThrowingSupplier {
  @Override
  Object get();
}
