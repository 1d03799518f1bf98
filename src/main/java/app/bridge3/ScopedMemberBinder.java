/*
 * Captures a BindingSupport and a MemberRef for BindingSupport.bindScoped; the input is passed on
 * uncast, so invoke itself rejects no type.
 */
package app.bridge3;

import app.bridge3.BindingSupport.MemberRef;

class ScopedMemberBinder implements functions.Function1 {
   private final BindingSupport scope;
   private final MemberRef member;

   public ScopedMemberBinder(BindingSupport scope, MemberRef member) {
      this.scope = scope;
      this.member = member;
   }

   @Override
   public Object invoke(Object input) {
      return BindingSupport.bindScoped(this.scope, this.member, input);
   }
}
