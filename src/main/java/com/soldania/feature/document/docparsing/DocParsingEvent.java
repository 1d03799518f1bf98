/*
 * Parsing events that carry no data, Refresh and RetryLoadClick, each a singleton with a private
 * constructor, reached through its instance field.
 */
package com.soldania.feature.document.docparsing;

public interface DocParsingEvent {

    /**
     * equals accepts any Refresh and hashCode is constant, so instances match by type alone.
     */
    final class Refresh implements DocParsingEvent {
        public static final Refresh instance = new Refresh();
        private Refresh() { }
        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Refresh)) return false;
            return true;
        }
        @Override
        public int hashCode() { return -791687194; }
        @Override
        public String toString() {
            return "Refresh";
        }
    }

    /**
     * Same singleton shape as Refresh, with its own fixed hash and name.
     */
    final class RetryLoadClick implements DocParsingEvent {
        public static final RetryLoadClick instance = new RetryLoadClick();
        private RetryLoadClick() { }
        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof RetryLoadClick)) return false;
            return true;
        }
        @Override
        public int hashCode() { return 1541061391; }
        @Override
        public String toString() { return "RetryLoadClick"; }
    }
}
