/*
 * Closed set of screen events: five stateless singletons and one value event carrying a displayed
 * flag. Each singleton has a private constructor, so INSTANCE is its only instance; equality is
 * decided by type alone, and each hash code is a fixed constant, which keeps equals and hashCode
 * consistent. ScreenDisplayStateChangeEvent instead compares and hashes its flag.
 */
package app.showcase.events;

/**
 * UI events that can be sent to the screen.
 */
public interface UiEvent {

    /**
     * Event triggered when the UI is refreshed.
     */
    final class RefreshEvent implements UiEvent {
        /**
         * Only instance, reached as RefreshEvent.INSTANCE.
         */
        public static final RefreshEvent INSTANCE = new RefreshEvent();

        private RefreshEvent() {}

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            // Any RefreshEvent equals any other, since the class holds no state.
            if (!(obj instanceof RefreshEvent)) return false;

            return true;
        }

        @Override
        public int hashCode() {
            // A constant works because all instances are equal.
            return -1203381664;
        }

        @Override
        public String toString() {
            // Prints the bare event name with no fields.
            return "Refresh";
        }
    }

    /**
     * Event triggered when the relaunch button is clicked.
     */
    final class RelaunchClickEvent implements UiEvent {
        public static final RelaunchClickEvent INSTANCE = new RelaunchClickEvent();

        private RelaunchClickEvent() {}

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            // The type check alone decides equality, as for every stateless event here.
            if (!(obj instanceof RelaunchClickEvent)) return false;

            return true;
        }

        @Override
        public int hashCode() {
            return -1014432441;
        }

        @Override
        public String toString() {
            return "RelaunchClick";
        }
    }

    /**
     * Event triggered when the back button is clicked.
     */
    final class BackClickEvent implements UiEvent {
        public static final BackClickEvent INSTANCE = new BackClickEvent();

        private BackClickEvent() {}

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof BackClickEvent)) return false;

            return true;
        }

        @Override
        public int hashCode() {
            // Fixed value, like the other singletons' hash codes.
            return 770065190;
        }

        @Override
        public String toString() {
            return "BackClick";
        }
    }

    /**
     * Event triggered when the too-old dialog is closed.
     */
    final class CloseTooOldDialogEvent implements UiEvent {
        public static final CloseTooOldDialogEvent INSTANCE = new CloseTooOldDialogEvent();

        private CloseTooOldDialogEvent() {}

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            // Equal to any CloseTooOldDialogEvent; null is excluded because instanceof fails on
            // null.
            if (!(obj instanceof CloseTooOldDialogEvent)) return false;

            return true;
        }

        @Override
        public int hashCode() {
            return -1086382408;
        }

        @Override
        public String toString() {
            return "CloseTooOldDialog";
        }
    }

    /**
     * Event triggered when the screen display state changes.
     */
    final class ScreenDisplayStateChangeEvent implements UiEvent {
        private final boolean displayed;

        /**
         * Not a singleton: each display change creates a new event carrying its flag.
         */
        public ScreenDisplayStateChangeEvent(boolean displayed) {
            this.displayed = displayed;
        }

        /**
         * Indicates whether the screen is currently displayed.
         */
        public final boolean isDisplayed() {
            return displayed;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof ScreenDisplayStateChangeEvent)) return false;

            ScreenDisplayStateChangeEvent that = (ScreenDisplayStateChangeEvent) obj;
            // Two events are equal when their flags match, for example both true.
            return displayed == that.displayed;
        }

        @Override
        public int hashCode() {
            // Boolean.hashCode gives 1231 for true and 1237 for false, matching equals.
            return Boolean.hashCode(displayed);
        }

        @Override
        public String toString() {
            // For a shown screen this yields ScreenDisplayStateChange(displayed=true).
            return "ScreenDisplayStateChange(displayed=" + displayed + ")";
        }
    }

    /**
     * Event triggered when the send comment button is clicked.
     */
    final class SendCommentClickEvent implements UiEvent {
        public static final SendCommentClickEvent INSTANCE = new SendCommentClickEvent();

        /**
         * The private constructor keeps INSTANCE as the only SendCommentClickEvent.
         */
        private SendCommentClickEvent() {}

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof SendCommentClickEvent)) return false;

            return true;
        }

        @Override
        public int hashCode() {
            return -560955348;
        }

        @Override
        public String toString() {
            // Prints SendCommentClick, the same text for every use.
            return "SendCommentClick";
        }
    }
}
