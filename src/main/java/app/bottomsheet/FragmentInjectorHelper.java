/*
 * Stores a ValueProvider in a BottomSheetListFragment's adapterLazy field, replacing any earlier
 * value.
 */
package app.bottomsheet;

import app.jalvinex.helper.ValueProvider;

public abstract class FragmentInjectorHelper {
    public static void setProvider(BottomSheetListFragment catalogWidgetBottomSheet, ValueProvider provider) {
        catalogWidgetBottomSheet.adapterLazy = provider;
    }
}
