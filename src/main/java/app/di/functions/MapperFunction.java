/*
 * Stateless function shared through INSTANCE that casts its argument to Module for
 * PageFactory.fromModule; any other argument type throws ClassCastException.
 */
package app.di.functions;

import modules.Module;

import kotlin.jvm.functions.Function1;

class MapperFunction implements Function1 {
  public static final MapperFunction INSTANCE = new MapperFunction();

  public MapperFunction() {}

  @Override
  public Object invoke(Object it) {
    return PageFactory.fromModule((Module) it);
  }
}
