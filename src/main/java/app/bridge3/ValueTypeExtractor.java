/*
 * Passes a TypeNode to CallableSupport.valueType; it has no fields, so its shared INSTANCE can
 * serve every caller.
 */
package app.bridge3;

import types.TypeNode;

class ValueTypeExtractor implements functions.Function1 {
   public static final ValueTypeExtractor INSTANCE = new ValueTypeExtractor();

   public ValueTypeExtractor() {
   }

   @Override
   public Object invoke(Object input) {
      return CallableSupport.valueType((TypeNode)input);
   }
}
