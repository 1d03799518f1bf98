/*
 * Defines the events a screen reports: one that carries a displayed flag, and five that carry no
 * state and are each exposed as a single shared INSTANCE. The flag event compares by value. Each
 * stateless event treats every instance of its class as equal and returns a fixed hash code. This
 * keeps equals and hashCode consistent, so events can be compared or used as set and map keys.
 */
package ui.event;

/**
 * Typed UI interactions reported from the screen.
 */
public interface UiEvent {

  /**
   * Signals whether the screen is currently displayed.
   */
  final class ScreenDisplayStateChange implements UiEvent {
    private final boolean displayed;

    public ScreenDisplayStateChange(boolean displayed) {
      this.displayed = displayed;
    }

    public final boolean displayed() {
      return displayed;
    }

    /**
     * Two events are equal only when both are ScreenDisplayStateChange with the same flag, so an
     * event built with true equals another built with true but not one built with false.
     */
    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof ScreenDisplayStateChange)) {
        return false;
      }
      ScreenDisplayStateChange other = (ScreenDisplayStateChange) o;
      return displayed == other.displayed;
    }

    @Override
    public int hashCode() {
      // Hashes the same flag that equals compares, so equal events always share a hash code.
      return Boolean.hashCode(displayed);
    }

    @Override
    public String toString() {
      return "ScreenDisplayStateChange(displayed=" + displayed + ")";
    }
  }

  /** User requested a manual refresh. */
  final class Refresh implements UiEvent {
    public static final Refresh INSTANCE = new Refresh();

    /**
     * The constructor is private, so code outside the class can reach only INSTANCE.
     */
    private Refresh() {}

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      // With no state to compare, any Refresh equals this one, and the instanceof test also
      // returns false for null.
      if (!(o instanceof Refresh)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // A constant hash fits equals, because every Refresh is equal to every other.
      return 1027595818;
    }

    @Override
    public String toString() {
      return "Refresh";
    }
  }

  /** User asked to retry loading after an error. */
  final class RetryLoadClick implements UiEvent {
    public static final RetryLoadClick INSTANCE = new RetryLoadClick();

    private RetryLoadClick() {}

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof RetryLoadClick)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      return -105981877;
    }

    @Override
    public String toString() {
      return "RetryLoadClick";
    }
  }

  /** User asked to leave the screen. */
  final class BackClick implements UiEvent {
    /**
     * Follows the same singleton pattern as Refresh, with a private constructor, a state-free
     * equals and a constant hashCode.
     */
    public static final BackClick INSTANCE = new BackClick();

    private BackClick() {}

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof BackClick)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      return 1550744688;
    }

    @Override
    public String toString() {
      return "BackClick";
    }
  }

  /** Dispute CTA was clicked. */
  final class CtaDisputeClick implements UiEvent {
    public static final CtaDisputeClick INSTANCE = new CtaDisputeClick();

    private CtaDisputeClick() {}

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof CtaDisputeClick)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      return 1066646947;
    }

    @Override
    public String toString() {
      return "CtaDisputeClick";
    }
  }

  /** Acknowledge CTA was clicked. */
  final class CtaAckClick implements UiEvent {
    /**
     * Also a singleton, and its toString returns just the class name.
     */
    public static final CtaAckClick INSTANCE = new CtaAckClick();

    private CtaAckClick() {}

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof CtaAckClick)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      return 379464830;
    }

    @Override
    public String toString() {
      return "CtaAckClick";
    }
  }

}
