/*
 * A sealed set of two singleton UI events, a refresh and a call-to-action click. Each equals any
 * instance of its own class, hashes to a fixed constant and prints a short label. Events can
 * therefore be matched by value as well as by reference.
 */
package uievents;

public sealed interface UiEvents {

    final class RefreshEvent implements UiEvents {
        public static final RefreshEvent instance = new RefreshEvent();

        private RefreshEvent() {}

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof RefreshEvent)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // A constant hash matches equals, since every RefreshEvent instance compares equal.
            return -665431026;
        }

        @Override
        public String toString() {
            return "Refresh";
        }
    }

    final class CtaClickEvent implements UiEvents {
        public static final CtaClickEvent instance = new CtaClickEvent();

        private CtaClickEvent() {}

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof CtaClickEvent)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // A fixed value, consistent with equals for the same reason as the refresh event.
            return 715424389;
        }

        @Override
        public String toString() {
            // This is the same label as the listing click event, so toString alone cannot tell the
            // two apart.
            return "CtaClick";
        }
    }
}
