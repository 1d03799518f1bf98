/*
 * Stateless no-argument function shared through INSTANCE; every invoke makes a new call to
 * ModuleFactory.create() and returns its result.
 */
package app.di.functions;

import kotlin.jvm.functions.Function0;

class ModuleProviderFunction implements Function0 {
  public static final ModuleProviderFunction INSTANCE = new ModuleProviderFunction();

  public ModuleProviderFunction() {}

  @Override
  public Object invoke() {
    return ModuleFactory.create();
  }
}
