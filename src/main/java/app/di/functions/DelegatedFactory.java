/*
 * Adapts a dependency and a service factory into a no-argument function whose every invoke
 * resolves that dependency through ServiceFactory.resolveDependency.
 */
package app.di.functions;

import dependencies.Dependency;

import kotlin.jvm.functions.Function0;

class DelegatedFactory implements Function0 {
  private final Dependency dependency;

  private final ServiceFactory factory;

  public DelegatedFactory(Dependency dependency, ServiceFactory factory) {
    this.dependency = dependency;
    this.factory = factory;
  }

  @Override
  public Object invoke() {
    return ServiceFactory.resolveDependency(dependency, factory);
  }
}
