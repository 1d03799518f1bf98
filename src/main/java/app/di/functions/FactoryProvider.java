package app.di.functions;

import ks.a_2;

class FactoryProvider implements a_2 {
  private final LazyHolder Companion;

  public FactoryProvider(LazyHolder Companion) {
    this.Companion = Companion;
  }

  @Override
  public Object invoke() {
    // Calls LazyHolder.compute on each invoke with the holder fixed at construction.
    return LazyHolder.compute(Companion);
  }
}
