package app.di.functions;

import modules.Module;

import ks.l_2;

class MapperFunction implements l_2 {
  public static final MapperFunction INSTANCE = new MapperFunction();

  public MapperFunction() {}

  @Override
  public Object invoke_2(Object it) {
    // The input must be a Module; other types throw ClassCastException.
    return PageFactory.fromModule((Module) it);
  }
}
