/*
 * Defines four stateless UI events: HasReachedBottom, ConfirmClick, CtaClick and RetryLoadClick.
 * Each is reached through its INSTANCE singleton. Because the constructors are private, == and
 * equals give the same answer for events built here. The equals, hashCode and toString overrides
 * make each event behave like a value in sets, maps and logs.
 */
package app.util.flags;

public interface UiEvent {

  final class HasReachedBottom implements UiEvent {
    public static final HasReachedBottom INSTANCE = new HasReachedBottom();

    /**
     * Private, so INSTANCE is the only HasReachedBottom this code creates.
     */
    private HasReachedBottom() {}

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      // The class holds no state, so any other HasReachedBottom counts as equal. Null and other
      // event types fail this instanceof test.
      if (!(o instanceof HasReachedBottom)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // A fixed value that stays consistent with equals, which treats all instances as equal.
      return -1508698206;
    }

    @Override
    public String toString() {
      return "HasReachedBottom";
    }
  }

  final class ConfirmClick implements UiEvent {
    public static final ConfirmClick INSTANCE = new ConfirmClick();

    private ConfirmClick() {}

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      // Same stateless rule as HasReachedBottom.equals: every ConfirmClick is equal to every
      // other.
      if (!(o instanceof ConfirmClick)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      return -2120165337;
    }

    @Override
    public String toString() {
      return "ConfirmClick";
    }
  }

  final class CtaClick implements UiEvent {
    public static final CtaClick INSTANCE = new CtaClick();

    private CtaClick() {}

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      // Null and other event types fail here. Any CtaClick passes.
      if (!(o instanceof CtaClick)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      return -1428724137;
    }

    @Override
    public String toString() {
      return "CtaClick";
    }
  }

  final class RetryLoadClick implements UiEvent {
    public static final RetryLoadClick INSTANCE = new RetryLoadClick();

    private RetryLoadClick() {}

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      // Same rule for RetryLoadClick: only the type is compared, because there are no fields.
      if (!(o instanceof RetryLoadClick)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      return -436209607;
    }

    @Override
    public String toString() {
      return "RetryLoadClick";
    }
  }
}
