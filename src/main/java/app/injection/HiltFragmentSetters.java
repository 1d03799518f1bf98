package app.injection;

import androidx.lifecycle.ViewModelProvider;

import app.ui.adapter.BinderListAdapter;
import javax.inject.Provider;

public abstract class HiltFragmentSetters {
	/**
	 * The Provider goes into adapterLazy; these fields must be visible within this
	 * package.
	 */
	public static void injectProvider(PdfPreviewFragment instance, Provider<BinderListAdapter> adapterFactory) {
		instance.adapterLazy = adapterFactory;
	}
	public static void injectViewModelFactory(PdfPreviewFragment instance, ViewModelProvider.Factory viewModelFactory) {
		instance.viewModelFactory = viewModelFactory;
	}
}
