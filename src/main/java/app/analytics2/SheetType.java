/*
 * Closed set of four sheet kinds, each a final class with a private constructor and one shared
 * INSTANCE, so callers compare or switch on these four singletons. Each class pairs an
 * instanceof-based equals with a fixed hashCode, so equal objects always share a hash. Its
 * toString returns the bare class name.
 */
package app.analytics2;

public sealed interface SheetType permits SheetType.AdvertisingSheet, SheetType.EssentialSheet,
        SheetType.FunctionalSheet, SheetType.MarketingSheet {
    final class AdvertisingSheet implements SheetType {
        public static final SheetType.AdvertisingSheet INSTANCE = new SheetType.AdvertisingSheet();

        /**
         * The private constructor leaves INSTANCE as the only object of this class that ordinary
         * code can obtain.
         */
        private AdvertisingSheet() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // Any object of this exact class counts as equal; null fails the instanceof test, so
            // equals(null) returns false.
            return o instanceof SheetType.AdvertisingSheet;
        }

        @Override
        public int hashCode() {
            // A fixed constant per class, so the hash of equal objects never differs between
            // calls.
            return 828120232;
        }

        @Override
        public String toString() {
            return "AdvertisingSheet";
        }
    }

    final class EssentialSheet implements SheetType {
        public static final SheetType.EssentialSheet INSTANCE = new SheetType.EssentialSheet();

        private EssentialSheet() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            return o instanceof SheetType.EssentialSheet;
        }

        @Override
        public int hashCode() {
            return 1195256318;
        }

        @Override
        public String toString() {
            return "EssentialSheet";
        }
    }

    final class FunctionalSheet implements SheetType {
        public static final SheetType.FunctionalSheet INSTANCE = new SheetType.FunctionalSheet();

        private FunctionalSheet() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            return o instanceof SheetType.FunctionalSheet;
        }

        @Override
        public int hashCode() {
            return -1475877009;
        }

        @Override
        public String toString() {
            return "FunctionalSheet";
        }
    }

    /**
     * Same singleton pattern as the other three classes; its hashCode constant differs from each
     * of theirs.
     */
    final class MarketingSheet implements SheetType {
        public static final SheetType.MarketingSheet INSTANCE = new SheetType.MarketingSheet();

        private MarketingSheet() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            return o instanceof SheetType.MarketingSheet;
        }

        @Override
        public int hashCode() {
            return 389306918;
        }

        @Override
        public String toString() {
            return "MarketingSheet";
        }
    }
}
