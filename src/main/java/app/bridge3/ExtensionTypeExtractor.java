/*
 * Passes a TypeNode to CallableSupport.extensionType; it has no fields, so the shared INSTANCE is
 * enough for every caller.
 */
package app.bridge3;

import types.TypeNode;

class ExtensionTypeExtractor implements functions.Function1 {
   public static final ExtensionTypeExtractor INSTANCE = new ExtensionTypeExtractor();

   public ExtensionTypeExtractor() {
   }

   @Override
   public Object invoke(Object input) {
      return CallableSupport.extensionType((TypeNode)input);
   }
}
