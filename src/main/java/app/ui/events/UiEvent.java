/*
 * Set of UI event values nested in one interface. Ten nested classes are stateless singletons
 * reached through INSTANCE, and ScreenDisplayStateChange carries one displayed flag. Singletons
 * equal any object of their own class, and ScreenDisplayStateChange compares its flag, so events
 * behave as values in equals checks, sets and map keys. Each hashCode agrees with its equals, and
 * toString gives the class name, plus the flag for ScreenDisplayStateChange.
 */
package app.ui.events;

public interface UiEvent {
  final class CoordinatesClick implements UiEvent {
    /**
     * Created when the class initialises; the constructor is private, so code outside UiEvent uses
     * this shared instance.
     */
    public static final UiEvent.CoordinatesClick INSTANCE = new UiEvent.CoordinatesClick();

    private CoordinatesClick() {
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      // Also handles null, since null instanceof any type is false; every other CoordinatesClick
      // is equal because the class has no state.
      if (!(o instanceof UiEvent.CoordinatesClick)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Fixed value for all instances, which keeps the hash consistent with equals since every
      // instance is equal.
      return -547513864;
    }

    @Override
    public String toString() {
      return "CoordinatesClick";
    }
  }

  /**
   * Each singleton from here on repeats the CoordinatesClick pattern; their hash constants all
   * differ, so distinct event kinds never share a hash.
   */
  final class DocumentsClick implements UiEvent {
    public static final UiEvent.DocumentsClick INSTANCE = new UiEvent.DocumentsClick();

    private DocumentsClick() {
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof UiEvent.DocumentsClick)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      return -1530995173;
    }

    @Override
    public String toString() {
      return "DocumentsClick";
    }
  }

  final class ExperiencesClick implements UiEvent {
    public static final UiEvent.ExperiencesClick INSTANCE = new UiEvent.ExperiencesClick();

    private ExperiencesClick() {
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof UiEvent.ExperiencesClick)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      return 118898794;
    }

    @Override
    public String toString() {
      return "ExperiencesClick";
    }
  }

  final class HealthClick implements UiEvent {
    public static final UiEvent.HealthClick INSTANCE = new UiEvent.HealthClick();

    private HealthClick() {
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof UiEvent.HealthClick)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      return 684348417;
    }

    @Override
    public String toString() {
      return "HealthClick";
    }
  }

  final class LanguagesClick implements UiEvent {
    public static final UiEvent.LanguagesClick INSTANCE = new UiEvent.LanguagesClick();

    private LanguagesClick() {
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof UiEvent.LanguagesClick)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      return 959921816;
    }

    @Override
    public String toString() {
      return "LanguagesClick";
    }
  }

  final class PreferencesClick implements UiEvent {
    public static final UiEvent.PreferencesClick INSTANCE = new UiEvent.PreferencesClick();

    private PreferencesClick() {
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof UiEvent.PreferencesClick)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      return -1355379941;
    }

    @Override
    public String toString() {
      return "PreferencesClick";
    }
  }

  final class ReferralClick implements UiEvent {
    public static final UiEvent.ReferralClick INSTANCE = new UiEvent.ReferralClick();

    private ReferralClick() {
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof UiEvent.ReferralClick)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      return -1035767264;
    }

    @Override
    public String toString() {
      return "ReferralClick";
    }
  }

  final class Refresh implements UiEvent {
    public static final UiEvent.Refresh INSTANCE = new UiEvent.Refresh();

    private Refresh() {
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof UiEvent.Refresh)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      return -1503658800;
    }

    @Override
    public String toString() {
      return "Refresh";
    }
  }

  final class RetryClick implements UiEvent {
    public static final UiEvent.RetryClick INSTANCE = new UiEvent.RetryClick();

    private RetryClick() {
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof UiEvent.RetryClick)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      return 167604651;
    }

    @Override
    public String toString() {
      return "RetryClick";
    }
  }

  /**
   * Carries state, so a new object is made per change; compare with equals, not ==.
   */
  final class ScreenDisplayStateChange implements UiEvent {
    private final boolean displayed;

    public ScreenDisplayStateChange(boolean displayed) {
      this.displayed = displayed;
    }

    /**
     * Returns the flag given at construction; the field is final, so it never changes.
     */
    public final boolean getDisplayed() {
      return displayed;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof UiEvent.ScreenDisplayStateChange)) {
        return false;
      }
      // The instanceof check above ensures this cast succeeds.
      UiEvent.ScreenDisplayStateChange other = (UiEvent.ScreenDisplayStateChange) o;
      // Example: an event built with true equals another built with true and differs from one
      // built with false.
      return displayed == other.displayed;
    }

    @Override
    public int hashCode() {
      // Boolean.hashCode gives 1231 for true and 1237 for false, so equal flags give equal hashes.
      return Boolean.hashCode(displayed);
    }

    @Override
    public String toString() {
      // Example: displayed false gives ScreenDisplayStateChange(displayed=false).
      return "ScreenDisplayStateChange(displayed=" + displayed + ")";
    }
  }

  final class SettingsClick implements UiEvent {
    public static final UiEvent.SettingsClick INSTANCE = new UiEvent.SettingsClick();

    private SettingsClick() {
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof UiEvent.SettingsClick)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      return -1728015014;
    }

    @Override
    public String toString() {
      return "SettingsClick";
    }
  }
}
