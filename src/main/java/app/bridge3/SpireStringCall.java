/*
 * Holds one key and passes it, with each CallContext given to invoke, to BridgeCalls.spireString,
 * returning its result.
 */
package app.bridge3;

import app.bridge3.CallRegistry.Group.CallContext;

class SpireStringCall implements functions.Function1 {
   private final String key;

   public SpireStringCall(String key) {
      this.key = key;
   }

   @Override
   public Object invoke(Object input) {
      return BridgeCalls.spireString(this.key, (CallContext)input);
   }
}
