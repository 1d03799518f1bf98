/*
 * Keeps one ScopeRef and passes it, with each CallContext given to invoke, to
 * BridgeCalls.sourceBound, returning that call's result.
 */
package app.bridge3;

import app.bridge3.CallRegistry.Group.CallContext;
import sources.ScopeRef;

class SourceBoundInvoker implements functions.Function1 {
   private final ScopeRef source;

   public SourceBoundInvoker(ScopeRef source) {
      this.source = source;
   }

   @Override
   public Object invoke(Object input) {
      return BridgeCalls.sourceBound(this.source, (CallContext)input);
   }
}
