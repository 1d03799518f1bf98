/*
 * Provides a shared BiPredicate that compares two objects with null-tolerant Objects.equals, plus
 * checkPositive, which returns its argument or rejects it.
 */
package util.check;

import java.util.Objects;

import io.reactivex.rxjava3.functions.BiPredicate;

public abstract class Checks {
  static final BiPredicate EQUALS_PREDICATE = new EqualsPredicate();

  public static BiPredicate getEqualsPredicate() {
    return EQUALS_PREDICATE;
  }

  public static int checkPositive(int value, String name) {
    // Zero counts as invalid, so checkPositive(0, "n") throws with the message "n > 0 required but
    // it was 0".
    if (value <= 0) throw new IllegalArgumentException(name + " > 0 required but it was " + value);
    return value;
  }

  final static class EqualsPredicate implements BiPredicate {
    @Override
    public boolean test(Object x, Object y) {
      return Objects.equals(x, y);
    }
  }

}
