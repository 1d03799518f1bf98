/*
 * Static argument, state and null checks that throw IllegalArgumentException,
 * IllegalStateException or NullPointerException. The first two build their message with
 * String.format, and only when the check fails.
 */
package app.util.check;

public abstract class Preconditions {
  public static void checkArgument(final boolean istrue, final String message,
      final Object... args) {
    if(!istrue) {
      throw new IllegalArgumentException(String.format(message, args));
    }
  }

  public static Object requireObject(final Object reference) {
    // getClass throws NullPointerException on null; this is the only check.
    reference.getClass();
    return reference;
  }

  public static Object checkNotNull(final Object reference, final String message) {
    if(reference != null) {
      return reference;
    } else {
      throw new NullPointerException(message);
    }
  }

  public static void checkState(final boolean istrue, final String message,
      final Object... args) {
    if(!istrue) {
      throw new IllegalStateException(String.format(message, args));
    }
  }
}
