/*
 * Static setters that write a ValueProvider into pageConfigLazy and a UsageTracker into
 * usageTracker on a ShowcasePageSheet, for use by an injector.
 */
package hilt.fragment;

import app.jalvinex.helper.ValueProvider;
import app.tracking.UsageTracker;

public abstract class FragmentFieldSetters {
    public static void setRepository(ShowcasePageSheet fragment, ValueProvider repository) {
        fragment.pageConfigLazy = repository;
    }

    public static void setSession(ShowcasePageSheet fragment, UsageTracker session) {
        fragment.usageTracker = session;
    }
}
