/*
 * Keeps one model.Scope and passes it, with each CallableMemberDescriptor given to invoke, to
 * CallableSupport.scopedMatch, returning that result unchanged.
 */
package app.bridge3;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;

class ScopedCallableFilter implements functions.Function1 {
   private final model.Scope scope;

   public ScopedCallableFilter(model.Scope scope) {
      this.scope = scope;
   }

   @Override
   public Object invoke(Object input) {
      return CallableSupport.scopedMatch(this.scope, (CallableMemberDescriptor)input);
   }
}
