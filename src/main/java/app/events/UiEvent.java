/*
 * Defines UiEvent and its event types, each a final nested class with value-style equals, hashCode
 * and toString. Types that carry no data (refresh, retry load, share, CTA click, relevancy click)
 * have a private constructor and one shared INSTANCE, so callers compare or match them by type.
 * TabSelectedEvent carries an int and ScreenDisplayStateChangeEvent carries a boolean; both
 * compare by that single field.
 */
package app.events;

public interface UiEvent {
    final class RefreshEvent implements UiEvent {
        /**
         * The private constructor makes INSTANCE the only RefreshEvent, so identity and equality
         * coincide.
         */
        public static final RefreshEvent INSTANCE = new RefreshEvent();

        private RefreshEvent() {
        }


        @Override
        public String toString() {
            return "Refresh";
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof RefreshEvent)) return false;
            // Every RefreshEvent is equal to every other, and null fails the instanceof check and
            // returns false.
            return true;
        }

        @Override
        public int hashCode() {
            // A fixed constant keeps hashCode consistent with equals, since all instances are
            // equal. The same pattern repeats in each data-free event below.
            return 1557959238;
        }
    }

    final class RetryLoadClickEvent implements UiEvent {
        public static final RetryLoadClickEvent INSTANCE = new RetryLoadClickEvent();

        private RetryLoadClickEvent() {
        }

        @Override
        public String toString() {
            return "RetryLoadClick";
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof RetryLoadClickEvent)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return 46173359;
        }
    }

    final class ShareClickEvent implements UiEvent {
        public static final ShareClickEvent INSTANCE = new ShareClickEvent();

        private ShareClickEvent() {
        }

        @Override
        public String toString() {
            return "ShareClick";
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof ShareClickEvent)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return 254926238;
        }
    }

    final class CtaClickEvent implements UiEvent {
        public static final CtaClickEvent INSTANCE = new CtaClickEvent();

        private CtaClickEvent() {
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof CtaClickEvent)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return 921045837;
        }

        @Override
        public String toString() {
            return "CtaClick";
        }
    }

    final class RelevancyClickEvent implements UiEvent {
        public static final RelevancyClickEvent INSTANCE = new RelevancyClickEvent();

        private RelevancyClickEvent() {
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof RelevancyClickEvent)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return -1474812848;
        }

        @Override
        public String toString() {
            return "RelevancyClick";
        }
    }

    final class TabSelectedEvent implements UiEvent {
        private final int tab;

        /**
         * No range check is made, so any int, negative values included, is accepted as the tab.
         */
        public TabSelectedEvent(int tab) {
            this.tab = tab;
        }

        public final int getTab() {
            return tab;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof TabSelectedEvent)) return false;

            TabSelectedEvent other = (TabSelectedEvent) obj;
            return tab == other.tab;
        }

        @Override
        public int hashCode() {
            // For example, new TabSelectedEvent(2) equals another TabSelectedEvent(2), hashes to 2
            // and prints as TabSelected(tab=2).
            return Integer.hashCode(tab);
        }

        @Override
        public String toString() {
            return "TabSelected(tab=" + tab + ')';
        }
    }

    final class ScreenDisplayStateChangeEvent implements UiEvent {
        private final boolean displayed;

        /**
         * Both true and false are valid values, and each compares by value alone.
         */
        public ScreenDisplayStateChangeEvent(boolean displayed) {
            this.displayed = displayed;
        }

        public final boolean isDisplayed() {
            return displayed;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof ScreenDisplayStateChangeEvent)) return false;

            ScreenDisplayStateChangeEvent other = (ScreenDisplayStateChangeEvent) obj;
            return displayed == other.displayed;
        }

        @Override
        public int hashCode() {
            // Boolean.hashCode gives 1231 for true and 1237 for false, so the two possible events
            // hash differently while equal events match.
            return Boolean.hashCode(displayed);
        }

        @Override
        public String toString() {
            return "ScreenDisplayStateChange(displayed=" + displayed + ')';
        }
    }

}
