/*
 * Value object carrying a single resetFilter flag. Two events are equal exactly when their flags
 * match, and hashCode uses the same flag, so equal events hash alike.
 */
package app.refresh;

public final class RefreshEvent {
    private final boolean resetFilter;

    public RefreshEvent(boolean resetFilter) {
        this.resetFilter = resetFilter;
    }

    public final boolean getResetFilter() {
        return resetFilter;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RefreshEvent)) {
            return false;
        }
        return resetFilter == ((RefreshEvent) obj).resetFilter;
    }

    public int hashCode() {
        return Boolean.hashCode(resetFilter);
    }

    public String toString() {
        return "Refresh(resetFilter=" + resetFilter + ")";
    }
}
