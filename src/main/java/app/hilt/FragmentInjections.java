/*
 * Writes an InstructionPdfPreviewFragment's navigation stream and a dagger Lazy of
 * BinderListAdapter into its fields; the Lazy defers building the adapter until its first get.
 */
package app.hilt;

import app.ui.adapter.BinderListAdapter;

import com.soldania.core.navigation.NavigationStream;

import dagger.Lazy;

public abstract class FragmentInjections {
  public static void injectNavigator(InstructionPdfPreviewFragment fragment,
      NavigationStream injected) {
    fragment.navigationStream = injected;
  }

  public static void injectFactory(InstructionPdfPreviewFragment fragment, Lazy<BinderListAdapter> injected) {
    fragment.adapterLazy = injected;
  }
}
