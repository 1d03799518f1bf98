/*
 * Declares the injection method HiltBottomSheetFragment calls through its component for a
 * ShowcasePageSheet.
 */
package hilt.fragment;

public interface FragmentInjector {
    void inject(ShowcasePageSheet fragment);
}
