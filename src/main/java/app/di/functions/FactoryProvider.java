/*
 * Wraps a LazyHolder as a no-argument function; each invoke passes it to LazyHolder.compute and
 * returns the result.
 */
package app.di.functions;

import kotlin.jvm.functions.Function0;

class FactoryProvider implements Function0 {
  private final LazyHolder Companion;

  public FactoryProvider(LazyHolder Companion) {
    this.Companion = Companion;
  }

  @Override
  public Object invoke() {
    return LazyHolder.compute(Companion);
  }
}
