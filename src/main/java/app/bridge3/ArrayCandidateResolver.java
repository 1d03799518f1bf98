/*
 * Forwards a fixed Resolver and candidate array to BindingSupport.resolveCandidate, with the
 * Number input narrowed by intValue, so 2.7 becomes 2.
 */
package app.bridge3;

class ArrayCandidateResolver implements functions.Function1 {
   private final Resolver resolver;
   private final Candidate[] candidates;

   public ArrayCandidateResolver(Resolver resolver, Candidate[] candidates) {
      this.resolver = resolver;
      this.candidates = candidates;
   }

   @Override
   public Object invoke(Object input) {
      return BindingSupport.resolveCandidate(this.resolver, this.candidates, ((Number)input).intValue());
   }
}
