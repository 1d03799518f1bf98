/*
 * Holds one key and passes it, with each CallContext given to invoke, to BridgeCalls.oasisString,
 * returning its result.
 */
package app.bridge3;

import app.bridge3.CallRegistry.Group.CallContext;

class OasisStringCall implements functions.Function1 {
   private final String key;

   public OasisStringCall(String key) {
      this.key = key;
   }

   @Override
   public Object invoke(Object input) {
      return BridgeCalls.oasisString(this.key, (CallContext)input);
   }
}
