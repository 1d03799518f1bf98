/*
 * Groups UI event types as nested singleton classes; their private constructors leave the static
 * instance field as the only way to get one. The first four override equals, hashCode and
 * toString: equals accepts any object of the same class and hashCode returns a fixed constant, so
 * the two agree. The rest keep Object's identity equality, which still matches their single
 * instance. ScreenClose and ScreenOpen share the abstract ScreenEvent parent, so one instanceof
 * test matches both.
 */
package app.event;

public interface UiEvent {

    final class RetryGetLanguages implements UiEvent {

        /**
         * Created eagerly when the class initializes.
         */
        public static final RetryGetLanguages instance = new RetryGetLanguages();

        private RetryGetLanguages() {
        }

        @Override
        public boolean equals(Object o) {
            // Identity is a fast path; with one instance of a final class, the instanceof test
            // below decides every other case.
            if (this == o) {
                return true;
            }
            if (!(o instanceof RetryGetLanguages)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // A fixed value keeps all equal objects hashing alike, as the equals contract
            // requires.
            return -1702563547;
        }

        @Override
        public String toString() {
            return "RetryGetLanguages";
        }
    }

    final class CtaClick implements UiEvent {

        public static final CtaClick instance = new CtaClick();

        private CtaClick() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // instanceof is false for null, so equals(null) returns false without a separate
            // check.
            if (!(o instanceof CtaClick)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 2143172960;
        }

        @Override
        public String toString() {
            return "CtaClick";
        }
    }

    final class DeleteConfirmClick implements UiEvent {

        public static final DeleteConfirmClick instance = new DeleteConfirmClick();

        private DeleteConfirmClick() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof DeleteConfirmClick)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 2074905083;
        }

        @Override
        public String toString() {
            return "DeleteConfirmClick";
        }
    }

    final class DeleteClick implements UiEvent {

        public static final DeleteClick instance = new DeleteClick();

        private DeleteClick() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof DeleteClick)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -1482413675;
        }

        @Override
        public String toString() {
            return "DeleteClick";
        }
    }

    /** The add-language screen's top bar action, language dropdown and level dropdown taps. */
    final class TopBarActionClick implements UiEvent {
        /**
         * No equals override, so comparison is by identity and matches only this instance.
         */
        public static final TopBarActionClick instance = new TopBarActionClick();

        private TopBarActionClick() {
        }
    }

    final class LevelDropdownClick implements UiEvent {
        public static final LevelDropdownClick instance = new LevelDropdownClick();

        private LevelDropdownClick() {
        }
    }

    final class ProficiencyDropdownClick implements UiEvent {
        public static final ProficiencyDropdownClick instance = new ProficiencyDropdownClick();

        private ProficiencyDropdownClick() {
        }
    }

    /**
     * Adds no members; it only gives the screen events a shared type to test for.
     */
    abstract class ScreenEvent implements UiEvent {

    }

    final class ScreenClose extends ScreenEvent {

        public static final ScreenClose instance = new ScreenClose();

        private ScreenClose() {
        }
    }

    final class ScreenOpen extends ScreenEvent {

        public static final ScreenOpen instance = new ScreenOpen();

        private ScreenOpen() {
        }
    }
}
