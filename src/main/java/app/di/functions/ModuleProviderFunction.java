package app.di.functions;

import ks.a_2;

class ModuleProviderFunction implements a_2 {
  public static final ModuleProviderFunction INSTANCE = new ModuleProviderFunction();

  public ModuleProviderFunction() {}

  @Override
  public Object invoke() {
    // Calls ModuleFactory.create on each invoke; nothing is cached here.
    return ModuleFactory.create();
  }
}
