/*
 * Defines screen events: ScreenDisplayStateChange carries whether the screen is displayed, and
 * four stateless kinds are singletons reached through INSTANCE. Each type defines value equality,
 * so events compare by content rather than identity. ScreenDisplayStateChange compares its flag,
 * while each singleton equals any instance of its own class and returns a fixed hash.
 */
package screenevent;

public interface ScreenEvent {

    final class ScreenDisplayStateChange implements ScreenEvent {
        /**
         * The only state, and the sole input to equals, hashCode and toString.
         */
        private final boolean displayed;

        public ScreenDisplayStateChange(boolean displayed) {
            this.displayed = displayed;
        }

        public final boolean getDisplayed() {
            return displayed;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // instanceof also rejects null, so equals(null) returns false without a separate null
            // check.
            if (!(o instanceof ScreenEvent.ScreenDisplayStateChange)) {
                return false;
            }
            ScreenEvent.ScreenDisplayStateChange other = (ScreenEvent.ScreenDisplayStateChange) o;
            return displayed == other.displayed;
        }

        @Override
        public int hashCode() {
            // Boolean.hashCode yields 1231 for true and 1237 for false, which agrees with equals
            // on the flag.
            return Boolean.hashCode(displayed);
        }

        @Override
        public String toString() {
            // For example, new ScreenDisplayStateChange(true) renders as
            // ScreenDisplayStateChange(displayed=true).
            return "ScreenDisplayStateChange(displayed=" + displayed + ")";
        }
    }

    final class CtaClick implements ScreenEvent {
        public static final ScreenEvent.CtaClick INSTANCE = new ScreenEvent.CtaClick();

        /**
         * The private constructor means callers obtain the event through INSTANCE.
         */
        private CtaClick() {}

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // Any CtaClick equals any other, since the type holds no state; instanceof also
            // returns false for null.
            if (!(o instanceof ScreenEvent.CtaClick)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // A fixed value, so all equal CtaClick objects hash alike, as equals requires.
            return 643529938;
        }

        @Override
        public String toString() {
            return "CtaClick";
        }
    }

    /**
     * Singleton event with the same equality and hashing rules as CtaClick, told apart only by its
     * class.
     */
    final class CtaSecondaryClick implements ScreenEvent {
        public static final ScreenEvent.CtaSecondaryClick INSTANCE = new ScreenEvent.CtaSecondaryClick();

        private CtaSecondaryClick() {}

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ScreenEvent.CtaSecondaryClick)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -1330509718;
        }

        @Override
        public String toString() {
            return "CtaSecondaryClick";
        }
    }

    /**
     * Singleton event following the CtaClick pattern, with its own fixed hash and name.
     */
    final class RetryLoadClick implements ScreenEvent {
        public static final ScreenEvent.RetryLoadClick INSTANCE = new ScreenEvent.RetryLoadClick();

        private RetryLoadClick() {}

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ScreenEvent.RetryLoadClick)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -499513740;
        }

        @Override
        public String toString() {
            return "RetryLoadClick";
        }
    }

    /**
     * Singleton event following the CtaClick pattern, with its own fixed hash and name.
     */
    final class Refresh implements ScreenEvent {
        public static final ScreenEvent.Refresh INSTANCE = new ScreenEvent.Refresh();

        private Refresh() {}

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ScreenEvent.Refresh)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -1914676191;
        }

        @Override
        public String toString() {
            return "Refresh";
        }
    }
}
