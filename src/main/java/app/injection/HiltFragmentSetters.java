package app.injection;

import androidx.lifecycle.ViewModelProvider;

import app.jalvinex.helper.ValueProvider;

public abstract class HiltFragmentSetters {
	/**
	 * The ValueProvider goes into adapterFactory; these fields must be visible within this
	 * package.
	 */
	public static void injectProvider(PdfPreviewFragment instance, ValueProvider adapterFactory) {
		instance.adapterFactory = adapterFactory;
	}
	public static void injectViewModelFactory(PdfPreviewFragment instance, ViewModelProvider.Factory viewModelFactory) {
		instance.viewModelFactory = viewModelFactory;
	}
}
