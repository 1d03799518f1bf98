/*
 * Declares the inject operation that HiltFragment calls with itself cast to
 * BottomSheetListFragment.
 */
package app.bottomsheet;

public interface FragmentInjector {
    void inject(BottomSheetListFragment catalogWidgetBottomSheet);
}
