/*
 * Holds one key and passes it, with each CallContext given to invoke, to BridgeCalls.hollowString,
 * returning its result.
 */
package app.bridge3;

import app.bridge3.CallRegistry.Group.CallContext;

class HollowStringCall implements functions.Function1 {
   private final String key;

   public HollowStringCall(String key) {
      this.key = key;
   }

   @Override
   public Object invoke(Object input) {
      return BridgeCalls.hollowString(this.key, (CallContext)input);
   }
}
