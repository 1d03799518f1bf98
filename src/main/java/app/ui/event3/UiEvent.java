/*
 * Defines the UI events as one type family. Four stateless events are singletons reached through
 * INSTANCE, and ScreenDisplayStateChange carries whether the screen is displayed. Consumers can
 * compare events with equals or match on their class. Because the singleton classes have private
 * constructors, code outside each class cannot create another instance.
 */
package app.ui.event3;

public interface UiEvent {

    /**
     * Refresh requested.
     */
    public final class Refresh implements UiEvent {
        /**
         * The private constructor below makes this field the only way to obtain a Refresh.
         */
        public static final UiEvent.Refresh INSTANCE = new UiEvent.Refresh();

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof UiEvent.Refresh)) {
                return false;
            } else {
                return true;
            }
        }

        @Override
        public final int hashCode() {
            // A fixed hash keeps hashCode consistent with equals, which treats all Refresh objects
            // as equal.
            return -1301942269;
        }

        @Override
        public final String toString() {
            return "Refresh";
        }

        private Refresh() {
        }
    }

    /**
     * User tapped the CTA button.
     */
    public final class CtaClick implements UiEvent {
        /**
         * Shared singleton; for INSTANCE, comparing with == and with equals gives the same result.
         */
        public static final UiEvent.CtaClick INSTANCE = new UiEvent.CtaClick();

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof UiEvent.CtaClick)) {
                return false;
            } else {
                return true;
            }
        }

        @Override
        public final int hashCode() {
            // Constant because every CtaClick equals every other.
            return -1836554960;
        }

        @Override
        public final String toString() {
            return "CtaClick";
        }

        private CtaClick() {
        }
    }

    /**
     * User tapped the secondary CTA button.
     */
    public final class CtaSecondaryClick implements UiEvent {
        public static final UiEvent.CtaSecondaryClick INSTANCE = new UiEvent.CtaSecondaryClick();

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof UiEvent.CtaSecondaryClick)) {
                return false;
            } else {
                return true;
            }
        }

        @Override
        public final int hashCode() {
            // Constant, matching equals, which accepts any CtaSecondaryClick.
            return 2004986316;
        }

        @Override
        public final String toString() {
            return "CtaSecondaryClick";
        }

        private CtaSecondaryClick() {
        }
    }

    /**
     * User tapped the Retry button to reload.
     */
    public final class RetryLoadClick implements UiEvent {
        public static final UiEvent.RetryLoadClick INSTANCE = new UiEvent.RetryLoadClick();

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof UiEvent.RetryLoadClick)) {
                return false;
            } else {
                return true;
            }
        }

        @Override
        public final int hashCode() {
            // Constant, matching equals, which accepts any RetryLoadClick.
            return -1885163438;
        }

        @Override
        public final String toString() {
            return "RetryLoadClick";
        }

        private RetryLoadClick() {
        }
    }

    /**
     * Screen display state change.
     * @param displayed whether the screen is currently displayed
     */
    public final class ScreenDisplayStateChange implements UiEvent {
        /**
         * The only state; equality, hashing and toString all derive from it.
         */
        private final boolean displayed;

        public ScreenDisplayStateChange(boolean displayed) {
            this.displayed = displayed;
        }

        public final boolean getDisplayed() {
            return this.displayed;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof UiEvent.ScreenDisplayStateChange)) {
                return false;
            } else {
                UiEvent.ScreenDisplayStateChange that = (UiEvent.ScreenDisplayStateChange) other;
                // Two events are equal exactly when their displayed values match. For example, new
                // ScreenDisplayStateChange(true) equals another event built with true, but not one
                // built with false.
                return this.displayed == that.displayed;
            }
        }

        @Override
        public final int hashCode() {
            // Boolean.hashCode gives 1231 for true and 1237 for false, so equal events share a
            // hash.
            return Boolean.hashCode(this.displayed);
        }

        @Override
        public final String toString() {
            // For example, this renders ScreenDisplayStateChange(displayed=true).
            return "ScreenDisplayStateChange(displayed=" + this.displayed + ")";
        }
    }
}
