/*
 * Static setters assign a config object and a TextSource to an OutageFragment; injectEventSink
 * writes its eventSink argument into the textSource field.
 */
package app.maintenance;

import text.TextSource;

import com.soldania.core.data.model.SoldaniaConfig;
import com.soldania.feature.status.OutageFragment;

public abstract class OutageFragmentInjector {
	public static void injectConfig(OutageFragment instance, SoldaniaConfig config) {
		instance.config = config;
	}
	public static void injectEventSink(OutageFragment instance, TextSource eventSink) {
		instance.textSource = eventSink;
	}
}
