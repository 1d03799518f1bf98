package app.quatavio;

import com.soldania.feature.workercv.quatavio.QuataVioFragment;

public interface QuataVioMembersInjector {
	/**
	 * Single entry point that fills the injected fields of a QuataVioFragment.
	 */
	void inject(QuataVioFragment instance);
}
