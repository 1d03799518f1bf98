/*
 * UI events handled as one type: four stateless singletons, plus one value event that carries
 * whether the screen is displayed. Each singleton has a private constructor, equality by type, and
 * a fixed hash code and name. ScreenDisplayStateChange instead compares and hashes by its boolean.
 */
package event;

public interface UiEvent {

    /**
     * Because the constructor is private, INSTANCE is the only Refresh, so comparing with == gives
     * the same answer as equals.
     */
    final class Refresh implements UiEvent {
        public static final Refresh INSTANCE = new Refresh();

        private Refresh() {
        }

        public boolean equals(Object obj) {
            if(this != obj) {
                return obj instanceof Refresh;
            }
            return true;
        }

        public int hashCode() {
            return 1338818560;
        }

        public String toString() {
            return "Refresh";
        }
    }

    /**
     * This is separate from cta.CtaEvent.CtaClick: both print as CtaClick yet never compare equal,
     * so their string form cannot tell them apart.
     */
    final class CtaClick implements UiEvent {
        public static final CtaClick INSTANCE = new CtaClick();

        private CtaClick() {
        }

        public boolean equals(Object obj) {
            if(this != obj) {
                return obj instanceof CtaClick;
            }
            return true;
        }

        public int hashCode() {
            return -1577347885;
        }

        public String toString() {
            return "CtaClick";
        }
    }

    final class RetryLoadClick implements UiEvent {
        public static final RetryLoadClick INSTANCE = new RetryLoadClick();

        private RetryLoadClick() {
        }

        public boolean equals(Object obj) {
            if(this != obj) {
                return obj instanceof RetryLoadClick;
            }
            return true;
        }

        public int hashCode() {
            return -263300683;
        }

        public String toString() {
            return "RetryLoadClick";
        }
    }

    final class ContentEmptyCtaClick implements UiEvent {
        public static final ContentEmptyCtaClick INSTANCE = new ContentEmptyCtaClick();

        private ContentEmptyCtaClick() {
        }

        public boolean equals(Object obj) {
            if(this != obj) {
                return obj instanceof ContentEmptyCtaClick;
            }
            return true;
        }

        public int hashCode() {
            return 1868777671;
        }

        public String toString() {
            return "ContentEmptyCtaClick";
        }
    }

    /**
     * Value event: new ScreenDisplayStateChange(true) equals any other instance built with true
     * and hashes to 1231, while an instance built with false hashes to 1237.
     */
    final class ScreenDisplayStateChange implements UiEvent {
        private final boolean displayed;

        public ScreenDisplayStateChange(boolean displayed) {
            this.displayed = displayed;
        }

        public final boolean getDisplayed() {
            return this.displayed;
        }

        public boolean equals(Object obj) {
            if(this == obj) {
                return true;
            }
            if(!(obj instanceof ScreenDisplayStateChange)) {
                return false;
            }
            return this.displayed == ((ScreenDisplayStateChange) obj).displayed;
        }

        public int hashCode() {
            return Boolean.hashCode(this.displayed);
        }

        public String toString() {
            return "ScreenDisplayStateChange(displayed=" + this.displayed + ")";
        }
    }
}
