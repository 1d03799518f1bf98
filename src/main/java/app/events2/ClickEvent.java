/*
 * Defines two click events, CopyCodeClick and ShareClick, as singleton marker classes reachable
 * only through their INSTANCE fields because their constructors are private. Equality is by type
 * rather than identity, so any two objects of the same nested class compare equal, and each class
 * returns one fixed hash code to match.
 */
package app.events2;

public interface ClickEvent {

    final class CopyCodeClick implements ClickEvent {
        public static final ClickEvent.CopyCodeClick INSTANCE = new ClickEvent.CopyCodeClick();

        private CopyCodeClick() {}

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ClickEvent.CopyCodeClick)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // A constant hash keeps hashCode consistent with the type-only equals above.
            return 1549411039;
        }

        @Override
        public String toString() {
            return "CopyCodeClick";
        }
    }

    final class ShareClick implements ClickEvent {
        public static final ClickEvent.ShareClick INSTANCE = new ClickEvent.ShareClick();

        private ShareClick() {}

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ClickEvent.ShareClick)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Fixed per class for the same reason as CopyCodeClick's hash.
            return -2005090224;
        }

        @Override
        public String toString() {
            return "ShareClick";
        }
    }
}
