/*
 * Declares one hook that injects dependencies into the Binder it is given.
 */
package app.binder;

public interface ComponentInjector {
   void injectComponent(Binder binder);
}
