/*
 * Hands a CallableMemberDescriptor to CallableSupport.flags and returns the result; with no
 * fields, the shared INSTANCE can serve every caller.
 */
package app.bridge3;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;

class CallableFlagExtractor implements functions.Function1 {
   public static final CallableFlagExtractor INSTANCE = new CallableFlagExtractor();

   public CallableFlagExtractor() {
   }

   @Override
   public Object invoke(Object input) {
      return CallableSupport.flags((CallableMemberDescriptor)input);
   }
}
