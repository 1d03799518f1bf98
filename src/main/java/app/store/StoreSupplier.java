/*
 * Wraps a TypeProjection as a Kotlin Function0; each invoke passes it to StoreAccess.resolve and
 * returns what that gives.
 */
package app.store;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.types.TypeProjection;

class StoreSupplier implements Function0 {
  private final TypeProjection store;

  public StoreSupplier(final TypeProjection store) {
    this.store = store;
  }

  @Override
  public Object invoke() {
    final Object result = StoreAccess.resolve(this.store);
    return result;
  }
}
