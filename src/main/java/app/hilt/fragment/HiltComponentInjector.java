/*
 * Declares the injection hook that HiltBaseFragment.injectOnce casts its generated component to.
 */
package app.hilt.fragment;

public interface HiltComponentInjector {
   void injectFragment(PreviewUnavailableFragment fragment);
}
