/*
 * Closed set of three click events, each a record holding one boolean, so code can switch over
 * them exhaustively.
 */
package app.analytics2;

public sealed interface ClickEvent permits ClickEvent.AdvertisingClick, ClickEvent.FunctionalClick, ClickEvent.MarketingClick {
    record AdvertisingClick(boolean value) implements ClickEvent {
        /**
         * Replaces the record's default toString with the type name and value in parentheses, e.g.
         * AdvertisingClick(value=true).
         */
        @Override
        public String toString() {
            return "AdvertisingClick(value=" + value + ")";
        }
    }

    record FunctionalClick(boolean value) implements ClickEvent {
        @Override
        public String toString() {
            return "FunctionalCLick(value=" + value + ")";
        }
    }

    record MarketingClick(boolean value) implements ClickEvent {
        @Override
        public String toString() {
            return "MarketingClick(value=" + value + ")";
        }
    }
}
