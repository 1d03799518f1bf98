/*
 * Captures a BindingSupport and a PropertyRef, then passes both, with each MemberRef given to
 * invoke, to BindingSupport.bindProperty; an input of any other type fails the cast.
 */
package app.bridge3;

import app.bridge3.BindingSupport.MemberRef;
import properties.PropertyRef;

class PropertyScopeBinder implements functions.Function1 {
   private final BindingSupport scope;
   private final PropertyRef property;

   public PropertyScopeBinder(BindingSupport scope, PropertyRef property) {
      this.scope = scope;
      this.property = property;
   }

   @Override
   public Object invoke(Object input) {
      return BindingSupport.bindProperty(this.scope, this.property, (MemberRef)input);
   }
}
