/*
 * Hands a CallableMemberDescriptor to CallableSupport.name and returns the result; with no fields,
 * the shared INSTANCE can serve every caller.
 */
package app.bridge3;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;

class CallableNameExtractor implements functions.Function1 {
   public static final CallableNameExtractor INSTANCE = new CallableNameExtractor();

   public CallableNameExtractor() {
   }

   @Override
   public Object invoke(Object input) {
      return CallableSupport.name((CallableMemberDescriptor)input);
   }
}
