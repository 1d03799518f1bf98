/*
 * Holds one key and passes it, with each CallContext given to invoke, to BridgeCalls.narrowString,
 * returning its result.
 */
package app.bridge3;

import app.bridge3.CallRegistry.Group.CallContext;

class NarrowStringCall implements functions.Function1 {
   private final String key;

   public NarrowStringCall(String key) {
      this.key = key;
   }

   @Override
   public Object invoke(Object input) {
      return BridgeCalls.narrowString(this.key, (CallContext)input);
   }
}
