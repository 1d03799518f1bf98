package app.ui.atoms;

import androidx.compose.runtime.D0_2;
import androidx.compose.runtime.w_2;

/**
 * Composition locals for the theme atoms and a default size of 48.
 */
public abstract class ThemeLocalDefaults {
    /**
     * Default values come from the factory methods below.
     */
    private static final D0_2 localAtoms = w_2.f(() -> createDefaultAtoms());
    private static final D0_2 localDefaultSize = w_2.f(() -> createDefaultSize());

    // All atom values left at their defaults.
    private static final ThemeAtoms createDefaultAtoms() {
        // There are sixteen null arguments before 65535, and 65535 has exactly sixteen low bits
        // set.
        return new ThemeAtoms(null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, 65535, null);
    }

    private static final z1.h_2 createDefaultSize() {
        return z1.h_2.i(z1.h_2.n(48));
    }

    public static final D0_2 getLocalAtoms() {
        return localAtoms;
    }

    public static final D0_2 getLocalDefaultSize() {
        return localDefaultSize;
    }
}
