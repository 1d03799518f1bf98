/*
 * Holds one key and passes it, with each CallContext given to invoke, to BridgeCalls.falconString,
 * returning its result.
 */
package app.bridge3;

import app.bridge3.CallRegistry.Group.CallContext;

class FalconStringCall implements functions.Function1 {
   private final String key;

   public FalconStringCall(String key) {
      this.key = key;
   }

   @Override
   public Object invoke(Object input) {
      return BridgeCalls.falconString(this.key, (CallContext)input);
   }
}
