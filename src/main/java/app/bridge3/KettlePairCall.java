/*
 * Holds two strings set at construction and passes them in that order, with each CallContext given
 * to invoke, to BridgeCalls.kettlePair.
 */
package app.bridge3;

import app.bridge3.CallRegistry.Group.CallContext;

class KettlePairCall implements functions.Function1 {
   private final String first;
   private final String second;

   public KettlePairCall(String first, String second) {
      this.first = first;
      this.second = second;
   }

   @Override
   public Object invoke(Object input) {
      return BridgeCalls.kettlePair(this.first, this.second, (CallContext)input);
   }
}
