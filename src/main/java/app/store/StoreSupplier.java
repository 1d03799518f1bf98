package app.store;

import kotlin.jvm.functions.Function0;
import tt.w0_2;

class StoreSupplier implements Function0 {
  private final w0_2 store;

  public StoreSupplier(final w0_2 store) {
    this.store = store;
  }

  @Override
  public Object invoke() {
    // Nothing is kept here, so every invoke call goes through StoreAccess.resolve again.
    final Object result = StoreAccess.resolve(this.store);
    return result;
  }
}
