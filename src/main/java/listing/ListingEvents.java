/*
 * A sealed event type with one member, a singleton click event. Equality goes by type, so any
 * ListingCtaClickEvent equals the shared instance and hashes to the same constant.
 */
package listing;

public sealed interface ListingEvents {

    final class ListingCtaClickEvent implements ListingEvents {
        public static final ListingCtaClickEvent instance = new ListingCtaClickEvent();

        private ListingCtaClickEvent() {}

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ListingCtaClickEvent)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // A fixed hash stays consistent with equals, because every instance of this class
            // compares equal.
            return 1020883598;
        }

        @Override
        public String toString() {
            return "CtaClick";
        }
    }
}
