/*
 * A descriptor whose only working members are getAnnotations, which defers to the interface's
 * default implementation, and toString. The value map, type and kind accessors all throw, so
 * callers can only check whether it is present. The private constructor leaves INSTANCE as its
 * single object.
 */
package app.bridge3;

import java.util.Map;

import kotlin.KotlinNothingValueException;

final class EnhancedTypeDescriptor implements descriptors.Descriptor {
   public static final EnhancedTypeDescriptor INSTANCE = new EnhancedTypeDescriptor();

   private EnhancedTypeDescriptor() {
   }

   // Always throws; this descriptor only serves as a marker.
   private final Void unsupported() {
      throw new IllegalStateException("No methods should be called on this descriptor. Only its presence matters");
   }

   @Override
   public Map getValueMap() {
      this.unsupported();
      // Never reached, because unsupported always throws; Java still needs a return or throw here,
      // since unsupported is declared to return Void.
      throw new KotlinNothingValueException();
   }

   @Override
   public annotations.Annotations getAnnotations() {
      return descriptors.Descriptor.DefaultImpls.getAnnotations(this);
   }

   @Override
   public types.Type getType() {
      this.unsupported();
      throw new KotlinNothingValueException();
   }

   @Override
   public model.Kind getKind() {
      this.unsupported();
      throw new KotlinNothingValueException();
   }

   @Override
   public String toString() {
      // A fixed label, so the marker stays readable in logs and debug output even though its other
      // accessors throw.
      return "[EnhancedType]";
   }
}
