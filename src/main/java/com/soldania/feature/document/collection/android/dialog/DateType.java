/*
 * Defines two stateless date kinds, issue and expiration, each reached through its INSTANCE field
 * because its constructor is private. Each equals accepts any object of its own class, and each
 * hashCode returns a fixed constant, so the two stay consistent as map or set keys.
 */
package com.soldania.feature.document.collection.android.dialog;

public interface DateType {

    final class IssueDate implements DateType {
        public static final DateType.IssueDate INSTANCE = new DateType.IssueDate();

        private IssueDate() {}

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // The test is on class rather than identity, so another instance made by reflection or
            // deserialization still equals INSTANCE.
            if (!(o instanceof DateType.IssueDate)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 935101213;
        }

        @Override
        public String toString() {
            return "IssueDate";
        }
    }

    final class ExpirationDate implements DateType {
        public static final DateType.ExpirationDate INSTANCE = new DateType.ExpirationDate();

        private ExpirationDate() {}

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof DateType.ExpirationDate)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -1007641145;
        }

        @Override
        public String toString() {
            return "ExpirationDate";
        }
    }
}
