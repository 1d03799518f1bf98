package app.store;

import tt.q0_2;
import tt.w0_2;

import xt.b_2;

/**
 * Any implementation of both q0_2 and b_2 that can also hand out its w0_2 store.
 */
public interface StoreProvider extends q0_2, b_2 {
  w0_2 getStore();
}
